package app.board;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.board.ui.BoardMemberAdapter;
import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BoardEntity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;
import au.com.dortelio.ui.view.ScalingImageView;
import com.woxthebox.draglistview.f_2;
import app.config.UiUtils;
import listener.OnItemClickListener;
import report.ReportUtils;

import java.util.List;

public final class BoardAdapter extends f_2<BoardEntity, BoardAdapter.BoardViewHolder> {
	public final Context context;
	public final List<BoardEntity> boardList;
	public final OnItemClickListener listener;
	public final boolean draggable = true;

	public BoardAdapter(final Context context, final List<BoardEntity> boardList, BoardCardClickListener listener) {
		this.context = context;
		this.boardList = boardList;
		this.listener = listener;
		I = boardList;
		g();
	}

	@Override
	public BoardViewHolder k(final RecyclerView parent, final int viewType) {
		return new BoardViewHolder(
			ReportUtils.inflateItem(parent, "parent", R.layout.item_board_item, parent, false)
		);
	}

	@Override
	public long p(final int position) {
		return I.get(position).getLongId();
	}

	@Override
	public void j(final BoardViewHolder holder, final int position) {
		super.j(holder, position);
		BoardEntity boardEntity = I.get(position);
		holder.descriptionView.setText(boardEntity.getDescription());
		// Both branches set visibility because holders are reused; a null or empty staff list
		// hides the row's list.
		if (boardEntity.getStaff() == null || boardEntity.getStaff().isEmpty()) {
			holder.staffList.setVisibility(View.GONE);
		} else {
			holder.staffList.setVisibility(View.VISIBLE);
			holder.staffList.setAdapter(new BoardMemberAdapter(context, boardEntity.getStaff()));
		}
		if (TextUtils.isEmpty(boardEntity.getMediaUrl())) {
			holder.mediaImage.setVisibility(View.GONE);
		} else {
			holder.mediaImage.setVisibility(View.VISIBLE);
			// Only element 0 of what cn.m_2.d0 returns for the media string and a "," argument is
			// loaded.
			String imageUrlSrc = (String) cn.m_2.d0(boardEntity.getMediaUrl(), new String[]{","}).get(0);
			String imageUrl = UiUtils.buildImageUrl(2, imageUrlSrc);
			com.bumptech.glide.request.RequestOptions builder = new com.bumptech.glide.request.RequestOptions();
			builder.placeholder(R.drawable.ic_image_holder);
			// Using the URL as the Glide signature ties each cached image to that exact URL.
			builder.signature(new com.bumptech.glide.signature.ObjectKey(imageUrl));
			UiUtils.loadWithGlide(context, holder.mediaImage, imageUrl, builder, null);
		}
		holder.relevanceView.setBackgroundResource(getBackgroundRelevance(boardEntity.getRelevance()));
	}

	/**
	 * The mapping is case-sensitive: "Neutral" and "success" give board_low, "Moderate" and "info"
	 * give board_medium, and "Important" and "warning" give board_high; null or any other text,
	 * such as "neutral", falls through to very_high.
	 */
	private int getBackgroundRelevance(String relevance) {
		if (relevance != null) {
			switch (relevance) {
				case "Neutral":
				case "success":
					return R.color.board_low;
				case "Important":
				case "warning":
					return R.color.board_high;
				case "Moderate":
				case "info":
					return R.color.board_medium;
			}
		}
		return R.color.very_high;
	}

	public final class BoardViewHolder extends f_2.b_2 {
		public final CustomClickTextView descriptionView;
		public final RecyclerView staffList;
		public final ScalingImageView mediaImage;
		public final View relevanceView;

		public BoardViewHolder(final View view) {
			super(view, draggable);
			descriptionView = view.findViewById(ViewIds.item_board_item_tv_des);
			staffList = view.findViewById(ViewIds.item_board_item_recycler_view_staff);
			mediaImage = view.findViewById(ViewIds.item_board_item_imv);
			relevanceView = view.findViewById(ViewIds.item_board_item_v_relevance);
			// There is one listener per holder, made here rather than in j, so rebinding never
			// replaces it.
			view.setOnClickListener(new BoardItemClickListener(BoardAdapter.this, this, view, 0));
			staffList.setLayoutManager(new LinearLayoutManagerWrapper(RecyclerView.HORIZONTAL, false));
			staffList.setHasFixedSize(true);
		}
	}
}

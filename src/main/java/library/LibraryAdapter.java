/*
 * Binds a library book and its reviews into a RecyclerView: row 0 shows the book's picture, text,
 * borrow button and like state, and each later row shows one review. Row 0 gets the detail layout
 * and the rest get the review layout, yet both are wrapped by the same holder, which looks up
 * every view id. Ids missing from the inflated layout stay null, which is why each bind step
 * checks for null. The current user's id, read once from preferences, decides the borrow button
 * and the like icon.
 */
package library;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.config.UiUtils;
import app.incident.InjuryItemClickListener;
import listener.OnItemClickListener;
import prefs.AppPrefs;
import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.LibraryEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomImageButton;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.ScalingImageView;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class LibraryAdapter extends BaseListAdapter {
    /**
     * The current user id that borrower and like entries are compared against. It is an empty
     * string when preferences are unavailable or hold nothing.
     */
    public final String userId;

    public LibraryAdapter(BaseActivity baseActivity, ArrayList<LibraryEntity> arrayList) {
        super();
        Intrinsics.checkNotNullParameter(baseActivity, "act");
        this.ctx = baseActivity;
        this.setItems(arrayList);
        // The activity must also implement OnItemClickListener, or this cast throws
        // ClassCastException; the like button's ItemClickListener reports to it.
        this.listener = (OnItemClickListener) baseActivity;
        SharedPreferences sharedPreferences = AppPrefs.preferences;
        String storedUserId;
        if (sharedPreferences != null) {
            storedUserId = sharedPreferences.getString("pref_user_id", "");
        } else {
            storedUserId = null;
        }
        // A null from missing preferences becomes an empty string, so the comparisons made while
        // binding never see null.
        this.userId = storedUserId != null ? storedUserId : "";

    }

    @Override
    public final long getItemId(int i) {
        Object obj = this.items.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "adapterItems[position]");
        BaseEntity.DateEntity dateAdded = ((LibraryEntity) obj).getDateAdded();
        return dateAdded != null ? dateAdded.getDate() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String reviewDate;
        DetailViewHolder detailViewHolder = (DetailViewHolder) viewHolder;
        Object obj = this.items.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "adapterItems[position]");
        LibraryEntity libraryEntity = (LibraryEntity) obj;
        // Position 0 is always the book itself, the same position getItemViewType maps to the
        // detail layout.
        boolean isHeader = i == 0;
        if (isHeader) {
            Context context = this.getContext();
            // The image request is keyed by the built URL, so a new picture URL forces a fresh
            // load instead of reusing a cached image for this view; the placeholder shows until
            // the image arrives.
            String buildImageUrl = UiUtils.buildImageUrl(0, libraryEntity.getPicture());
            ScalingImageView scalingImageView = detailViewHolder.imageThumb;
            com.bumptech.glide.request.RequestOptions imageOptions = new com.bumptech.glide.request.RequestOptions();
            imageOptions.placeholder(R.drawable.imv_placeholder_square);
            imageOptions.signature(new com.bumptech.glide.signature.ObjectKey(buildImageUrl));
            UiUtils.loadWithGlide(context, scalingImageView, buildImageUrl, imageOptions, null);
            TextView textView = detailViewHolder.titleText;
            if (textView != null) {
                textView.setText(libraryEntity.getTitle());
            }
            TextView textView2 = detailViewHolder.descriptionText;
            if (textView2 != null) {
                textView2.setText(libraryEntity.getDescription());
            }
            TextView textView3 = detailViewHolder.authorText;
            if (textView3 != null) {
                textView3.setText(libraryEntity.getAuthor());
            }
            boolean likedByUser = true;
            // first holds whether the book has no borrowers, then whether the current user is one of them
            boolean borrowedByUser = libraryEntity.getBorrowers() == null || ((Collection) libraryEntity.getBorrowers()).isEmpty();
            boolean noLikes = false;
            if (!borrowedByUser) {
                // Scans the borrower entries for one whose user id equals the current user's; the
                // loop ends early on the first match.
                Iterator it = ((Iterable) libraryEntity.getBorrowers()).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        borrowedByUser = false;
                        break;
                    } else {
                        Object next = it.next();
                        if (Intrinsics.areEqual(((LibraryEntity) next).getUserId(), this.userId)) {
                            borrowedByUser = true;
                            if (borrowedByUser) {
                                break;
                            }
                        }
                    }
                }
            } else {
                // With no borrowers the user cannot be one of them, so the flag is cleared.
                borrowedByUser = false;
            }
            int likeIcon = 0;
            String status = libraryEntity.getStatus();
            // Only a book whose status is exactly borrowed and whose borrowers include the current
            // user offers return. For example, a borrowed book held by someone else still shows
            // borrow, with the other background.
            if (Intrinsics.areEqual(status, "borrowed") && borrowedByUser) {
                // The checked flag is stored on the entity so that it matches the button text
                // chosen below.
                libraryEntity.setChecked(true);
                CustomTextView customTextView = detailViewHolder.borrowButton;
                if (customTextView != null) {
                    customTextView.setBackgroundResource(R.drawable.bg_red_radius_5);
                }
                CustomTextView customTextView2 = detailViewHolder.borrowButton;
                if (customTextView2 != null) {
                    customTextView2.setText(R.string.return_this_book);
                }
            } else {
                libraryEntity.setChecked(false);
                CustomTextView customTextView3 = detailViewHolder.borrowButton;
                if (customTextView3 != null) {
                    customTextView3.setBackgroundResource(R.drawable.bg_menu_people);
                }
                CustomTextView customTextView4 = detailViewHolder.borrowButton;
                if (customTextView4 != null) {
                    customTextView4.setText(R.string.borrow_this_book);
                }
            }
            View view = detailViewHolder.reviewsLabel;
            if (view != null) {
                // 8 and 0 are View.GONE and View.VISIBLE. The reviews heading hides when the book
                // is the only row, meaning no reviews were listed.
                view.setVisibility(this.getItemCount() == 1 ? 8 : 0);
            }
            TextView textView4 = detailViewHolder.likeCountText;
            if (textView4 != null) {
                // Shows the entity's total like count, not the size of the likes list.
                textView4.setText(String.valueOf(libraryEntity.getTotalLikes()));
            }
            // Null or empty likes select a third icon, distinct from the border icon used when
            // only other users have liked the book.
            if (libraryEntity.getLikes() == null || ((Collection) libraryEntity.getLikes()).isEmpty()) {
                noLikes = true;
            }
            if (!noLikes) {
                // likedByUser starts true and is only set false when the scan ends without a
                // match, so breaking on a matching user id keeps it true.
                Iterator it = ((Iterable) libraryEntity.getLikes()).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        likedByUser = false;
                        break;
                    } else {
                        Object next = it.next();
                        if (Intrinsics.areEqual(((LibraryEntity) next).getUserId(), this.userId)) {
                            break;
                        }
                    }
                }
                // For example, likes from users a and b with current user b yield the filled liked
                // icon; with current user c they yield the border icon.
                likeIcon = likedByUser ? R.drawable.ic_action_liked : R.drawable.ic_action_like_border;
            } else {
                likeIcon = R.drawable.ic_action_like;
            }
            AppCompatImageView appCompatImageView = detailViewHolder.likeButton;
            if (appCompatImageView != null) {
                appCompatImageView.setImageResource(likeIcon);
            }
        } else {
            TextView tv_name = detailViewHolder.reviewerNameText;
            if (tv_name != null) {
                tv_name.setText(libraryEntity.getUser());
            }
            TextView reviewText = detailViewHolder.reviewText;
            if (reviewText != null) {
                reviewText.setText(libraryEntity.getReview());
            }
            TextView reviewTextDate = detailViewHolder.reviewDateText;
            if (reviewTextDate != null) {
                BaseEntity.DateEntity dateAdd = libraryEntity.getDateAdded();
                if (dateAdd != null) {
                    // Without a date the text is set to null, which clears any text left over in a
                    // recycled view.
                    reviewDate = dateAdd.getDateString("MMM dd, yyyy");
                } else {
                    reviewDate = null;
                }
                reviewTextDate.setText(reviewDate);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        LayoutInflater from;
        int i2;
        // View type 1 comes only from position 0 via getItemViewType and inflates the book detail
        // layout; every other type inflates the review layout.
        if (i == 1) {
            from = LayoutInflater.from(recyclerView.getContext());
            i2 = R.layout.item_library_detail;
        } else {
            from = LayoutInflater.from(recyclerView.getContext());
            i2 = R.layout.item_library_review;
        }
        View view = from.inflate(i2, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new DetailViewHolder(view);
    }

    @Override
    public final int getItemViewType(int i) {
        // Only the first row is type 1; all review rows are type 0.
        return i == 0 ? 1 : 0;
    }

    public final class DetailViewHolder extends RecyclerView.ViewHolder {
        public static final int defaultViewType = 0;
        public final ScalingImageView imageThumb;
        public final CustomTextView titleText;
        public final CustomTextView authorText;
        public final CustomTextView descriptionText;
        public final CustomTextView borrowButton;
        public final CustomTextView reviewsLabel;
        public final CustomImageButton likeButton;
        public final CustomTextView likeCountText;
        public final CustomTextView reviewerNameText;
        public final CustomTextView reviewDateText;
        public final CustomTextView reviewText;

        public DetailViewHolder(View view) {
            super(view);
            imageThumb = view.findViewById(ViewIds.item_library_details_imv_thumb);
            titleText = view.findViewById(ViewIds.item_library_details_tv_title);
            authorText = view.findViewById(ViewIds.item_library_details_tv_author);
            descriptionText = view.findViewById(ViewIds.item_library_details_tv_des);
            borrowButton = (CustomTextView) view.findViewById(ViewIds.item_library_detail_btn_borrow);
            reviewsLabel = view.findViewById(ViewIds.item_library_detail_lb_reviews);
            likeButton = view.findViewById(ViewIds.item_library_detail_btn_like);
            likeCountText = view.findViewById(ViewIds.item_library_detail_tv_like);
            reviewerNameText = view.findViewById(ViewIds.item_library_review_tv_name);
            reviewDateText = view.findViewById(ViewIds.item_library_review_tv_date);
            reviewText = view.findViewById(ViewIds.item_library_review_tv_review);
            // Click listeners are attached only when the inflated layout has the button, so review
            // rows get none. Both listeners receive this adapter and this holder, and they resolve
            // the item when the click happens.
            if (borrowButton != null) {
                borrowButton.setOnClickListener(new InjuryItemClickListener(
                        LibraryAdapter.this, this, 1));
            }
            if (likeButton != null) {
                // Mode 0 makes ItemClickListener treat this as a library row and report the like
                // click together with the book entity.
                likeButton.setOnClickListener(new ItemClickListener(LibraryAdapter.this, this, 0));
            }
        }
    }
}

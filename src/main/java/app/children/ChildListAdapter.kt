/*
 * Shows a list of UserEntity children in a RecyclerView, reusing the shared item_menu row layout.
 * The init block hands the activity, list and click listener to BaseListAdapter and keeps one
 * LayoutInflater. onCreateViewHolder inflates a row into a ChildViewHolder, which looks up its
 * views once and attaches the click handler. onBindViewHolder then fills those views from items at
 * the given position, setting every visibility on each bind so a recycled row carries nothing over
 * from the child it showed before.
 */
package app.children

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.config.UiUtils
import listener.OnItemClickListener
import app.resources2.ViewIds
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.view.CircularImageView
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView

class ChildListAdapter(activity: BaseActivity?, itemClick: OnItemClickListener, data: List<UserEntity>?) : BaseListAdapter<UserEntity>() {
  final val inflater: LayoutInflater
  open override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val convertView: View = inflater.inflate(R.layout.item_menu, parent, false)
    return ChildViewHolder(convertView)
  }

  open override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val viewHolder: ChildViewHolder = holder as ChildViewHolder
    val children: UserEntity = items.get(position)
    // The row layout also holds curriculum and royalty sections; child rows always hide them and
    // show age, info and avatar instead.
    viewHolder.ageView.setVisibility(View.VISIBLE)
    viewHolder.infoLayout.setVisibility(View.VISIBLE)
    viewHolder.royaltyLayout.setVisibility(View.GONE)
    viewHolder.curriculumView.setVisibility(View.GONE)
    viewHolder.avatarView.setVisibility(View.VISIBLE)
    val itemTitle: String? = children.name
    viewHolder.nameView.setText(itemTitle)
    // dob is cast to BaseEntity.DateEntity without a check, so every entity in the list must carry
    // that type here.
    viewHolder.ageView.setText(UiUtils.formatAge(children.dob as BaseEntity.DateEntity))
    UiUtils.loadImage(getContext(), viewHolder.avatarView, children.id, "children", false)
    viewHolder.allergiesIcon.setVisibility(if (children.isAllergies) View.VISIBLE else View.GONE)
    val severeMedicalCondition: String? = children.severeMedicalCondition
    // The severe icon shows only for non-null, non-empty text; null and "" both hide it.
    viewHolder.severeIcon.setVisibility(if (severeMedicalCondition == null || severeMedicalCondition.isEmpty()) View.GONE else View.VISIBLE)
    viewHolder.medicationIcon.setVisibility(if (children.isMedication) View.VISIBLE else View.GONE)
    // 0 is View.VISIBLE, so the overlap view covers only rows of children who are not attending;
    // attending children get INVISIBLE, which still keeps its space in the layout.
    viewHolder.overlapView.setVisibility(if (children.isAttending) View.INVISIBLE else 0)
    // Names of children who are not in the centre are struck through
    viewHolder.nameView.setPaintFlags(if (children.isInCentre) viewHolder.nameView.getPaintFlags() and 16.inv() else viewHolder.nameView.getPaintFlags() or 16)
  }

  /**
   * The activity serves both as the adapter's context through setCtx and as the source of the
   * inflater used for every row.
   */
  init {
    setCtx(activity)
    setItems(data)
    setListener(itemClick)
    val inflate: LayoutInflater = LayoutInflater.from(activity)
    inflater = inflate
  }

  inner class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    final val nameView: CustomClickTextView
    final val avatarView: CircularImageView
    final val allergiesIcon: ImageView
    final val severeIcon: ImageView
    final val medicationIcon: ImageView
    final val overlapView: View
    final val ageView: CustomTextView
    final val curriculumView: View
    final val infoLayout: ConstraintLayout
    final val royaltyLayout: LinearLayout
    /**
     * Each view is found once per holder, so binding never searches the row tree again.
     */
    init {
      this.nameView = itemView.findViewById(ViewIds.item_menu_tv_name)
      this.avatarView = itemView.findViewById(ViewIds.item_menu_imv_avatar)
      this.allergiesIcon = itemView.findViewById(ViewIds.item_menu_imv_allergies)
      this.severeIcon = itemView.findViewById(ViewIds.item_menu_imv_severe)
      this.medicationIcon = itemView.findViewById(ViewIds.item_menu_imv_medication)
      this.overlapView = itemView.findViewById(ViewIds.item_menu_view_overlap)
      this.ageView = itemView.findViewById(ViewIds.item_menu_tv_age)
      this.curriculumView = itemView.findViewById(ViewIds.item_menu_ll_curriculum)
      this.infoLayout = itemView.findViewById(ViewIds.item_menu_ll_info)
      this.royaltyLayout = itemView.findViewById(ViewIds.item_menu_ll_royalty)
    }

    /**
     * Clicks are taken on the whole item_menu_ll container, and MenuItemClickListener receives the
     * holder, the adapter and the row view.
     */
    init {
      val clickView: ConstraintLayout = itemView.findViewById(ViewIds.item_menu_ll)
      clickView.setOnClickListener(MenuItemClickListener(this, this@ChildListAdapter, itemView))
    }
  }
}

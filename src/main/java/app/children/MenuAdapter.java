/*
 * Binds a two-level menu list whose header rows are rooms or diary entries and whose child rows
 * are users, form-builder entries or diary entries. Every child row uses the one item_menu layout,
 * and the bind methods choose which of its views to show. The parent class app.menu.MenuAdapter
 * calls the create and bind methods. The holders look up their views once, and each bind resets
 * and refills them because rows are recycled. Room headers show a children count, coloured green
 * or red by ratio, next to staff avatars. Diary child rows pass their staff id lists to
 * UiUtils.showAvatars. setupStaffScroll sizes an avatar strip and, on layouts without the tablet
 * marker, attaches NavigationTouchListener to it.
 */
package app.children;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.config.UiUtils;
import app.menu.ClickableHolder;
import app.menu.TypedHolder;
import app.menu2.TreeParent;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.entity.FormBuilderEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomImageButton;
import au.com.dortelio.ui.view.CustomTextView;

import report.ReportUtils;

import compat.ColorResources;

import prefs.AppPrefs;

import listener.OnItemClickListener;

import ui.KotlinIntrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MenuAdapter extends app.menu.MenuAdapter {
    /**
     * The activity passed to the constructor, used for resources, colours, image loading and
     * inflating the throwaway tablet probe.
     */
    public final Context context;
    public final LayoutInflater mInflater;

    /**
     * Read by onBindParentViewHolder: when it has entries it is indexed by the header's position
     * instead of using the tree parent. The constructor starts it empty and keeps it separate from
     * the list given to super.
     */
    public ArrayList<BaseEntity> mItems;
    /**
     * Kept from the constructor. Child-row clicks are routed through an ItemClickListener built
     * with this adapter.
     */
    public final OnItemClickListener listener;

    /**
     * The items go to the parent class as the tree data, and mItems stays a separate empty list.
     */
    public MenuAdapter(BaseActivity baseActivity, OnItemClickListener onItemClickListener, List<BaseEntity> list) {
        super(list);
        KotlinIntrinsics.checkNotNullParameter(list, "items");
        KotlinIntrinsics.checkNotNullParameter(onItemClickListener, "listener");
        this.context = baseActivity;
        this.mItems = new ArrayList<>();
        this.listener = onItemClickListener;
        this.mInflater = LayoutInflater.from(baseActivity);
    }

    /**
     * When i10 is positive the strip's width becomes i10 avatar widths; for example, 3 avatars at
     * 48px each give 144px. With 0 the width is left as it is, and the method only decides whether
     * to add the touch hook.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    public final void setupStaffScroll(HorizontalScrollView horizontalScrollView, int i10) {
        Context context = this.context;
        // Width of one avatar slot from the item_curriculum_avatar_all dimension, truncated to
        // whole pixels.
        int dimension = (int) context.getResources().getDimension(R.dimen.item_curriculum_avatar_all);
        ViewGroup.LayoutParams layoutParams = horizontalScrollView.getLayoutParams();
        if (i10 > 0) {
            layoutParams.width = i10 * dimension;
        }
        KotlinIntrinsics.checkNotNullParameter(context, "ctx");
        // The inflated view is never attached. The only thing used is whether the layout_tablet
        // variant picked for the current configuration contains the layout_tablet id, and that is
        // checked again on every call.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_tablet, null);
        // Without the tablet layout the scroll view keeps the navigation drawer from taking its swipes
        if (inflate.findViewById(R.id.layout_tablet) == null) {
            horizontalScrollView.setOnTouchListener(new NavigationTouchListener());
        }
    }

    /**
     * Binds one child row. The royalty, curriculum and done views are hidden first, because a
     * holder may still show a previous entity. Each branch then sets the views it uses, and an
     * entity of any other type keeps only those three resets.
     */
    @Override
    public final void onBindChildViewHolder(TypedHolder typedHolder, int i10, Object obj) {
        String userId;
        MenuChildViewHolder menuChildViewHolder = (MenuChildViewHolder) typedHolder;
        Context context = this.context;
        BaseEntity baseEntity = (BaseEntity) obj;
        // Holds a visibility value that starts at GONE (8). The user branch may set it to VISIBLE
        // (0) for the severe icon, and the diary branch may do the same for the done icon.
        int i11 = 8;
        // The listener is replaced on every bind so that it captures this row's current entity and
        // holder.
        menuChildViewHolder.itemView.setOnClickListener(new ItemClickListener(this, baseEntity, menuChildViewHolder, 0));
        menuChildViewHolder.royaltyLayout.setVisibility(View.GONE);
        menuChildViewHolder.curriculumView.setVisibility(View.GONE);
        menuChildViewHolder.doneIcon.setVisibility(View.GONE);
        if (baseEntity instanceof UserEntity) {
            UserEntity userEntity = (UserEntity) baseEntity;
            TextView nameText = menuChildViewHolder.nameText;
            nameText.setText(userEntity.getName());
            menuChildViewHolder.newIcon.setVisibility(View.GONE);
            menuChildViewHolder.ageText.setVisibility(View.VISIBLE);
            menuChildViewHolder.infoLayout.setVisibility(View.VISIBLE);
            menuChildViewHolder.avatarImage.setVisibility(View.VISIBLE);
            // The visibility literals are Android's constants: 0 is VISIBLE, 4 is INVISIBLE and 8
            // is GONE.
            menuChildViewHolder.allergiesIcon.setVisibility(userEntity.isAllergies() ? 0 : 8);
            View view = menuChildViewHolder.overlapView;
            // The overlap view is shown over a child who is not attending. For a child who is
            // attending it is INVISIBLE, so it still takes its space.
            view.setVisibility(userEntity.isAttending() ? 4 : 0);
            menuChildViewHolder.medicationIcon.setVisibility(userEntity.isMedication() ? 0 : 8);
            String severeMedicalCondition = userEntity.getSevereMedicalCondition();
            boolean z6 = false;
            // A null or empty severe medical condition hides the severe icon, and any non-empty
            // text shows it.
            if (severeMedicalCondition == null || severeMedicalCondition.length() == 0) {
                z6 = true;
            }
            ImageView imageView = menuChildViewHolder.severeIcon;
            if (!z6) {
                i11 = 0;
            }
            imageView.setVisibility(i11);
            menuChildViewHolder.ageText.setText(UiUtils.formatAge(userEntity.getDob()));
            // Loads the avatar by the entity's id from the children image group.
            UiUtils.loadImage(context, menuChildViewHolder.avatarImage, baseEntity.getId(), "children", false);
            int paintFlags;
            // Example: a child who is not in centre, seen by a non-parent user, gets
            // strike-through (flag 16) added. In every other case -17, which is ~16, clears it, so
            // a recycled row never keeps an old strike-through.
            if (!userEntity.isInCentre() && !UiUtils.isParentUser()) {
                paintFlags = nameText.getPaintFlags() | 16;
            } else {
                paintFlags = nameText.getPaintFlags() & -17;
            }
            nameText.setPaintFlags(paintFlags);
            return;
        }
        // Form entries put the form name in the curriculum area with no staff list and hide the
        // views used for children.
        if (baseEntity instanceof FormBuilderEntity) {
            menuChildViewHolder.ageText.setVisibility(View.GONE);
            menuChildViewHolder.overlapView.setVisibility(View.GONE);
            menuChildViewHolder.avatarImage.setVisibility(View.GONE);
            menuChildViewHolder.infoLayout.setVisibility(View.GONE);
            menuChildViewHolder.curriculumView.setVisibility(View.VISIBLE);
            menuChildViewHolder.newIcon.setVisibility(View.GONE);
            CustomClickTextView customClickTextView = menuChildViewHolder.curriculumText;
            LayoutInflater layoutInflater = this.mInflater;
            KotlinIntrinsics.checkNotNullExpressionValue(layoutInflater, "mInflater");
            FormBuilderEntity formBuilderEntity = (FormBuilderEntity) baseEntity;
            String formName = formBuilderEntity.getFormName();
            UiUtils.showAvatars(context, layoutInflater, customClickTextView, menuChildViewHolder.avatarLayout, formName, null);
            return;
        }
        // An entity of any other type stops here with only the resets applied.
        if (!(baseEntity instanceof DiaryEntity)) {
            return;
        }
        menuChildViewHolder.ageText.setVisibility(View.GONE);
        menuChildViewHolder.overlapView.setVisibility(View.GONE);
        menuChildViewHolder.avatarImage.setVisibility(View.GONE);
        DiaryEntity diaryEntity = (DiaryEntity) baseEntity;
        // A document that is also a loyalty entry shows just its title in the royalty strip.
        // infoLayout is made INVISIBLE rather than GONE, so it keeps its space, and the done icon
        // stays hidden from the reset.
        if (diaryEntity.isDocument() && diaryEntity.isLoyalty()) {
            menuChildViewHolder.newIcon.setVisibility(View.GONE);
            if (diaryEntity.isLoyalty()) {
                menuChildViewHolder.loyaltyText.setText(diaryEntity.getTitle());
                menuChildViewHolder.infoLayout.setVisibility(View.INVISIBLE);
                menuChildViewHolder.royaltyLayout.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        // Every other diary entry uses the curriculum area for its title and staff avatars.
        menuChildViewHolder.infoLayout.setVisibility(View.GONE);
        menuChildViewHolder.curriculumView.setVisibility(View.VISIBLE);
        if (diaryEntity.getArrayStaffIds() != null) {
            ArrayList<String> arrayStaffIds = diaryEntity.getArrayStaffIds();
            KotlinIntrinsics.checkNotNull(arrayStaffIds);
            // With more than three staff the strip is fixed at three avatars wide and scrolls.
            // With three or fewer, setupStaffScroll is not called from here.
            if (arrayStaffIds.size() > 3) {
                setupStaffScroll(menuChildViewHolder.avatarScroll, 3);
            }
        }
        // The new icon is shown when the entry's isChecked flag is set.
        menuChildViewHolder.newIcon.setVisibility(baseEntity.isChecked() ? 0 : 8);
        // For an excursion the done icon shows once the signed-in parent has given permission
        boolean zA = false;
        if (diaryEntity.isExcursion()) {
            List<DiaryEntity> parentPermission = diaryEntity.getParentPermission();
            Collection<DiaryEntity> collection = parentPermission;
            if (collection != null && !collection.isEmpty()) {
                SharedPreferences sharedPreferences = AppPrefs.preferences;
                // If there are no preferences or no stored id, the user id falls back to an empty
                // string.
                if (sharedPreferences == null || (userId = sharedPreferences.getString("pref_user_id", "")) == null) {
                    userId = "";
                }
                // The loop stops at the first permission whose parent id equals the user id. For
                // example, with permissions from p1 and p2 and user p2, zA becomes true on the
                // second entry.
                Iterator<DiaryEntity> it = parentPermission.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (KotlinIntrinsics.areEqual(it.next().getParentId(), userId)) {
                            zA = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            if (zA) {
                i11 = 0;
            }
        }
        // i11 is still GONE here unless the excursion check above set it to VISIBLE, so
        // non-excursion entries never show the done icon.
        menuChildViewHolder.doneIcon.setVisibility(i11);
        CustomClickTextView customClickTextView3 = menuChildViewHolder.curriculumText;
        LayoutInflater layoutInflater2 = this.mInflater;
        KotlinIntrinsics.checkNotNullExpressionValue(layoutInflater2, "mInflater");
        String title2 = diaryEntity.getTitle();
        ArrayList<String> arrayStaffIds2 = diaryEntity.getArrayStaffIds();
        // The staff id list may be null here, as it always is for form entries.
        UiUtils.showAvatars(context, layoutInflater2, customClickTextView3, menuChildViewHolder.avatarLayout, title2, arrayStaffIds2);
    }

    /**
     * Binds one header row. The entity is taken from mItems at this position when mItems has
     * entries, otherwise from the tree parent itself. Rooms and diary entries are styled
     * differently, and every header's arrow follows the holder's selected flag.
     */
    @Override
    public final void onBindParentViewHolder(ClickableHolder clickableHolder, int i10, TreeParent treeParent) {
        BaseEntity baseEntity;
        MenuHeaderViewHolder menuHeaderViewHolder = (MenuHeaderViewHolder) clickableHolder;
        if (this.mItems.size() > 0) {
            baseEntity = this.mItems.get(i10);
        } else {
            baseEntity = (BaseEntity) treeParent;
        }
        KotlinIntrinsics.checkNotNullExpressionValue(baseEntity, "if (mItems.size > 0) {\n\n\u2026         parent\n        }");
        boolean z6 = baseEntity instanceof RoomEntity;
        CustomImageButton customImageButton = menuHeaderViewHolder.collapseButton;
        CustomTextView customTextView = menuHeaderViewHolder.headerText;
        CustomTextView customTextView2 = menuHeaderViewHolder.ratioText;
        Context context = this.context;
        HorizontalScrollView horizontalScrollView = menuHeaderViewHolder.staffScroll;
        // Room headers show the staff strip and the children count, with white header text and
        // arrow tint on a row coloured by ratio.
        if (z6) {
            horizontalScrollView.setVisibility(View.VISIBLE);
            customTextView2.setVisibility(View.VISIBLE);
            RoomEntity roomEntity = (RoomEntity) baseEntity;
            customTextView.setText(roomEntity.getRoomName());
            Object obj = ColorResources.lock;
            customTextView.setTextColor(ColorResources.ColorResolver.getColor(context, R.color.white));
            // The required-staff line is the reqd string, then ": ", then the room's
            // getStaffReqD() value.
            menuHeaderViewHolder.staffReqText.setText(context.getString(R.string.reqd) + ": " + roomEntity.getStaffReqD());
            customImageButton.setImageTintList(ColorStateList.valueOf(ColorResources.ColorResolver.getColor(context, R.color.white)));
            Collection staffs = roomEntity.getStaffs();
            // Collects each staff member's staff id for the avatar strip, and each id is passed to
            // checkNotNull.
            if (staffs != null && !staffs.isEmpty()) {
                ArrayList arrayList = new ArrayList();
                Iterator it = roomEntity.getStaffs().iterator();
                while (it.hasNext()) {
                    String staffId = ((UserEntity) it.next()).getStaffId();
                    KotlinIntrinsics.checkNotNull(staffId);
                    arrayList.add(staffId);
                }
                // Passing 0 leaves the strip's width unchanged and only applies the touch hook
                // where the layout calls for it.
                setupStaffScroll(horizontalScrollView, 0);
                Context context2 = this.context;
                LayoutInflater layoutInflater = this.mInflater;
                KotlinIntrinsics.checkNotNullExpressionValue(layoutInflater, "mInflater");
                // The children count becomes the ratio text, with the staff avatars drawn into
                // staffLayout.
                UiUtils.showAvatars(context2, layoutInflater, customTextView2, menuHeaderViewHolder.staffLayout, String.valueOf(roomEntity.getChildrenInRoom()), arrayList);
            } else {
                // With no staff, avatars left from an earlier bind of this holder are removed and
                // only the count is shown.
                menuHeaderViewHolder.staffLayout.removeAllViews();
                customTextView2.setText(String.valueOf(roomEntity.getChildrenInRoom()));
            }
            int ratioColor;
            // The row is green when the ratio holds or the room is empty; for example, a room with
            // 0 children is green even when isRatio is false. Otherwise it is red, and the chosen
            // colour also fills the whole header row.
            if (roomEntity.isRatio() || roomEntity.getChildrenInRoom() == 0) {
                customTextView2.setBackgroundResource(R.drawable.menu_ratio_bg_green);
                ratioColor = ColorResources.ColorResolver.getColor(context, R.color.ratio_green);
            } else {
                customTextView2.setBackgroundResource(R.drawable.menu_ratio_bg_red);
                ratioColor = ColorResources.ColorResolver.getColor(context, R.color.ratio_red);
            }
            menuHeaderViewHolder.itemView.setBackgroundColor(ratioColor);
        } else if (baseEntity instanceof DiaryEntity) {
            // Diary headers hide the staff strip and ratio, show the title, and tint the arrow
            // with the primary colour instead of white.
            horizontalScrollView.setVisibility(View.GONE);
            customTextView2.setVisibility(View.GONE);
            customTextView.setText(((DiaryEntity) baseEntity).getTitle());
            Object obj2 = ColorResources.lock;
            customImageButton.setImageTintList(ColorStateList.valueOf(ColorResources.ColorResolver.getColor(context, R.color.colorPrimary)));
        }
        // A selected header shows the down arrow and any other header the right arrow. A header of
        // any other entity type gets only this step.
        customImageButton.setImageResource(menuHeaderViewHolder.selected ? R.drawable.ic_arrow_down : R.drawable.ic_menu_arrow_right);
    }

    /**
     * Every child row inflates item_menu, and which of its parts show is decided at bind time.
     */
    @Override
    public final TypedHolder onCreateChildViewHolder(RecyclerView recyclerView) {
        return new MenuChildViewHolder(ReportUtils.inflateItem(recyclerView, "childViewGroup", R.layout.item_menu, recyclerView, false));
    }

    /**
     * Every header row inflates item_menu_header.
     */
    @Override
    public final ClickableHolder onCreateParentViewHolder(RecyclerView recyclerView) {
        return new MenuHeaderViewHolder(ReportUtils.inflateItem(recyclerView, "parentViewGroup", R.layout.item_menu_header, recyclerView, false));
    }

    /**
     * Holds the item_menu views, found once when the holder is created, so that binding only
     * changes text, images and visibility.
     */
    public final class MenuChildViewHolder extends TypedHolder<BaseEntity> {
        public final CustomTextView ageText;
        public final CircularImageView avatarImage;
        public final LinearLayout avatarLayout;
        /**
         * The strip that setupStaffScroll fixes to three avatars wide when a diary entry has more
         * than three staff.
         */
        public final HorizontalScrollView avatarScroll;
        public final ImageView allergiesIcon;
        public final View curriculumView;
        public final CustomClickTextView curriculumText;
        public final AppCompatImageView doneIcon;
        public final CustomClickTextView loyaltyText;
        public final ImageView medicationIcon;
        public final CustomClickTextView nameText;
        public final ImageView newIcon;
        /**
         * Made visible only for diary entries that are both documents and loyalty entries.
         */
        public final LinearLayout royaltyLayout;
        public final ConstraintLayout infoLayout;
        /**
         * Drawn over a user row when that child is not attending.
         */
        public final View overlapView;
        public final ImageView severeIcon;

        /**
         * Each view is looked up by its ViewIds id only here, and the bind methods just read these
         * fields.
         */
        public MenuChildViewHolder(View view) {
            super(view);
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(ViewIds.item_menu_ll_info);
            KotlinIntrinsics.checkNotNullExpressionValue(constraintLayout, "view.item_menu_ll_info");
            this.infoLayout = constraintLayout;
            View viewFindViewById = view.findViewById(ViewIds.item_menu_view_overlap);
            KotlinIntrinsics.checkNotNullExpressionValue(viewFindViewById, "view.item_menu_view_overlap");
            this.overlapView = viewFindViewById;
            View viewFindViewById2 = view.findViewById(ViewIds.item_menu_ll_curriculum);
            KotlinIntrinsics.checkNotNullExpressionValue(viewFindViewById2, "view.item_menu_ll_curriculum");
            this.curriculumView = viewFindViewById2;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(ViewIds.item_menu_ll_royalty);
            KotlinIntrinsics.checkNotNullExpressionValue(linearLayout, "view.item_menu_ll_royalty");
            this.royaltyLayout = linearLayout;
            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(ViewIds.item_curriculum_ll_avatar);
            KotlinIntrinsics.checkNotNullExpressionValue(linearLayout2, "view.item_curriculum_ll_avatar");
            this.avatarLayout = linearLayout2;
            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) view.findViewById(ViewIds.item_curriculum_hs_avatar);
            KotlinIntrinsics.checkNotNullExpressionValue(horizontalScrollView, "view.item_curriculum_hs_avatar");
            this.avatarScroll = horizontalScrollView;
            ImageView imageView = (ImageView) view.findViewById(ViewIds.item_menu_imv_severe);
            KotlinIntrinsics.checkNotNullExpressionValue(imageView, "view.item_menu_imv_severe");
            this.severeIcon = imageView;
            CircularImageView circularImageView = (CircularImageView) view.findViewById(ViewIds.item_menu_imv_avatar);
            KotlinIntrinsics.checkNotNullExpressionValue(circularImageView, "view.item_menu_imv_avatar");
            this.avatarImage = circularImageView;
            ImageView imageView2 = (ImageView) view.findViewById(ViewIds.item_menu_imv_allergies);
            KotlinIntrinsics.checkNotNullExpressionValue(imageView2, "view.item_menu_imv_allergies");
            this.allergiesIcon = imageView2;
            ImageView imageView3 = (ImageView) view.findViewById(ViewIds.item_menu_imv_medication);
            KotlinIntrinsics.checkNotNullExpressionValue(imageView3, "view.item_menu_imv_medication");
            this.medicationIcon = imageView3;
            CustomTextView customTextView = (CustomTextView) view.findViewById(ViewIds.item_menu_tv_age);
            KotlinIntrinsics.checkNotNullExpressionValue(customTextView, "view.item_menu_tv_age");
            this.ageText = customTextView;
            CustomClickTextView customClickTextView = (CustomClickTextView) view.findViewById(ViewIds.item_menu_tv_name);
            KotlinIntrinsics.checkNotNullExpressionValue(customClickTextView, "view.item_menu_tv_name");
            this.nameText = customClickTextView;
            CustomClickTextView customClickTextView2 = (CustomClickTextView) view.findViewById(ViewIds.item_curriculum_tv);
            KotlinIntrinsics.checkNotNullExpressionValue(customClickTextView2, "view.item_curriculum_tv");
            this.curriculumText = customClickTextView2;
            AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(ViewIds.item_curriculum_imv_done);
            KotlinIntrinsics.checkNotNullExpressionValue(appCompatImageView, "view.item_curriculum_imv_done");
            this.doneIcon = appCompatImageView;
            CustomClickTextView customClickTextView3 = (CustomClickTextView) view.findViewById(ViewIds.item_menu_tv_loyalty);
            KotlinIntrinsics.checkNotNullExpressionValue(customClickTextView3, "view.item_menu_tv_loyalty");
            this.loyaltyText = customClickTextView3;
            ImageView imageView4 = (ImageView) view.findViewById(ViewIds.item_menu_imv_new);
            KotlinIntrinsics.checkNotNullExpressionValue(imageView4, "view.item_menu_imv_new");
            this.newIcon = imageView4;
        }
    }

    /**
     * Header holder whose collapse button shows the expand state as an arrow.
     */
    public static final class MenuHeaderViewHolder extends ClickableHolder<BaseEntity, BaseEntity> {
        public final CustomImageButton collapseButton;
        public final CustomTextView headerText;
        public final LinearLayout staffLayout;
        public final CustomTextView ratioText;
        public final HorizontalScrollView staffScroll;
        public final CustomTextView staffReqText;

        public MenuHeaderViewHolder(View view) {
            super(view);
            CustomTextView customTextView = (CustomTextView) view.findViewById(ViewIds.item_menu_tv_header);
            KotlinIntrinsics.checkNotNullExpressionValue(customTextView, "view.item_menu_tv_header");
            this.headerText = customTextView;
            CustomTextView customTextView2 = (CustomTextView) view.findViewById(ViewIds.item_menu_tv_ratio_child);
            KotlinIntrinsics.checkNotNullExpressionValue(customTextView2, "view.item_menu_tv_ratio_child");
            this.ratioText = customTextView2;
            CustomTextView customTextView3 = (CustomTextView) view.findViewById(ViewIds.item_menu_tv_staff_req);
            KotlinIntrinsics.checkNotNullExpressionValue(customTextView3, "view.item_menu_tv_staff_req");
            this.staffReqText = customTextView3;
            CustomImageButton customImageButton = (CustomImageButton) view.findViewById(ViewIds.item_menu_btn_collapse);
            KotlinIntrinsics.checkNotNullExpressionValue(customImageButton, "view.item_menu_btn_collapse");
            this.collapseButton = customImageButton;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(ViewIds.item_menu_header_ratio_hl_staff);
            KotlinIntrinsics.checkNotNullExpressionValue(linearLayout, "view.item_menu_header_ratio_hl_staff");
            this.staffLayout = linearLayout;
            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) view.findViewById(ViewIds.item_menu_header_ratio_hs_staff);
            KotlinIntrinsics.checkNotNullExpressionValue(horizontalScrollView, "view.item_menu_header_ratio_hs_staff");
            this.staffScroll = horizontalScrollView;
        }

        /**
         * Called with true it shows the right arrow, and with false the down arrow.
         */
        @Override
        public final void onSelectionChanged(boolean z6) {
            this.collapseButton.setImageResource(z6 ? R.drawable.ic_menu_arrow_right : R.drawable.ic_arrow_down);
        }
    }
}

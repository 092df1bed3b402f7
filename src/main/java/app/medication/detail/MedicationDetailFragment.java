/*
 * Displays one medication record passed in through the fragment arguments and lets the current
 * user add to it: a parent user signs an acknowledgement, while other users record a dose with
 * staff and witness signatures. initViews fills or hides each section according to which fields
 * the record has and the stored user type, and builds one inflated row per to-be-administered
 * entry and per past administration. setTitle validates the input, stores a pending Administered
 * entry and uploads the signature bitmaps, each upload given an UploadCallback holding this
 * fragment. submitAdministeredSignature builds the JSON update and sends it with a
 * MedicationSaveCallback, and setButtonsEnabled reports the outcome. These all read the medication
 * field, so initViews must first have run with a record, and every view lookup goes through
 * findCachedView's per-id cache.
 */
package app.medication.detail;

import adapter.JsonUtils;
import adapter.StringFormatter;
import adapter.StringJoiner;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.MedicationEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.preview.PreviewActivity;
import au.com.dortelio.ui.view.CustomCheckbox;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.MediaView;
import au.com.dortelio.ui.view.SignatureView;

import app.analytics.UserSession;

import text.KotlinStringReplacer;

import com.google.gson.JsonObject;

import app.attendance.FormClickListener;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import prefs.AppPrefs;

import listener.MediaClickListener;

import app.resources2.ViewIds;

import app.config.ApiCalls;
import app.config.UiUtils;

import app.network.DataApiClient;

import app.base.BasePresenterFragment;

/**
 * Acts both as the MVP view attached to MedicationPresenter and as the media click listener, so
 * both roles work on the same medication field and the same view cache.
 */
public final class MedicationDetailFragment extends BasePresenterFragment<MedicationView, MedicationPresenter> implements MedicationView, MediaClickListener {
    /**
     * The record being shown, taken from the arguments in initViews. It stays null if no record
     * was passed, yet the submit path, the static send and the media click all dereference it.
     */
    public MedicationEntity medication;
    /**
     * The dose being recorded, created in setTitle once every staff check passes and kept on the
     * fragment, which is also handed to each signature UploadCallback.
     */
    public MedicationEntity.Administered pendingAdministered;
    public int selectedIndex;

    /**
     * Fragments need a public no-argument constructor so Android can recreate them, which is why
     * the record arrives through the arguments instead.
     */
    public MedicationDetailFragment() {
    }

    public static final int INITIAL_INDEX = 0;

    @Override
    public int getLayoutId() {
        // The view ids looked up through findCachedView below must exist in this layout, or those
        // lookups return null.
        return R.layout.fragment_medication_detail;
    }

    public void onViewCreated(View view) {
    }

    /**
     * Attaches this view to the presenter first, then fills every section, but only when a
     * medication was passed. With no record nothing is filled and the layout keeps its defaults.
     */
    @Override
    public void initViews() {
        attachView(this);
        // requireArguments throws if the fragment was created without arguments. A bundle without
        // this key yields null, and the rest of the method is skipped.
        MedicationEntity medicationEntity = (MedicationEntity) requireArguments().getSerializable("BUNDLE_MEDICATION");
        if (medicationEntity != null) {
            medication = medicationEntity;

            SharedPreferences sharedPref = AppPrefs.preferences;
            // The preferences object may be absent, giving a null type, which the next line turns
            // into an empty string so the staff check compares against a non-null value.
            String userType = sharedPref != null ? sharedPref.getString("pref_user_type", "") : null;
            userType = userType != null ? userType : "";
            // An exact, case-sensitive match on "staff" shows the packaging checkbox, ticked from
            // isAdminCheck. Boolean.TRUE.equals treats a null there as unticked. Every other type
            // hides the checkbox.
            if ("staff".equals(userType)) {
                ((CustomCheckbox) findCachedView(ViewIds.medication_details_cbx_original_packaging)).setVisibility(View.VISIBLE);
                ((CustomCheckbox) findCachedView(ViewIds.medication_details_cbx_original_packaging)).setChecked(
                        Boolean.TRUE.equals(medication.isAdminCheck()));
            } else {
                ((CustomCheckbox) findCachedView(ViewIds.medication_details_cbx_original_packaging)).setVisibility(View.GONE);
            }

            // The authorisation block is hidden only when all three of the authorisation list, the
            // contacted date and the parent name are missing. Authorisation comments do not count
            // here, so a record with an empty list, a null date and an empty name but with
            // comments set shows nothing from this block.
            if ((medication.getAuthorisationReceived() == null || medication.getAuthorisationReceived().isEmpty()) &&
                    (medication.getContactedDate() == null && (medication.getParentName() == null || medication.getParentName().length() == 0))) {
                ((LinearLayout) findCachedView(ViewIds.medication_detail_ll_authorisation)).setVisibility(View.GONE);
            } else {
                ((LinearLayout) findCachedView(ViewIds.medication_detail_ll_authorisation)).setVisibility(View.VISIBLE);

                // Inside the visible block, each of the four rows (type, contact time, parent,
                // comments) is shown or hidden on its own, so a row appears only when its own
                // value is present.
                if (medication.getAuthorisationReceived() == null || medication.getAuthorisationReceived().isEmpty()) {
                    ((CustomTextView) findCachedView(ViewIds.medication_detail_tv_authorisation_type_title)).setVisibility(View.GONE);
                    ((CustomTextView) findCachedView(ViewIds.medication_detail_tv_authorisation_type_value)).setVisibility(View.GONE);
                } else {
                    ((CustomTextView) findCachedView(ViewIds.medication_detail_tv_authorisation_type_title)).setVisibility(View.VISIBLE);
                    ((CustomTextView) findCachedView(ViewIds.medication_detail_tv_authorisation_type_value)).setVisibility(View.VISIBLE);
                    List<String> authorisations = medication.getAuthorisationReceived();
                    // Cannot throw here, because the enclosing branch has already rejected a null
                    // list.
                    Objects.requireNonNull(authorisations);
                    // Builds a comma list of the authorisation types. The separator stays empty
                    // while the accumulated string is empty, so no leading comma appears, and ", "
                    // goes before each later item.
                    String string = "";
                    for (String authorisation : authorisations) {
                        StringBuilder builder = StringFormatter.newBuilder(string);
                        String separator = string.length() == 0 ? "" : ", ";
                        string = StringJoiner.appendAll(builder, separator, authorisation);
                    }
                    ((CustomTextView) findCachedView(ViewIds.medication_detail_tv_authorisation_type_value)).setText(string);
                }

                if (medication.getContactedDate() == null) {
                    ((CustomTextView) findCachedView(ViewIds.medication_detail_tv_contact_date_time_title)).setVisibility(View.GONE);
                    ((CustomTextView) findCachedView(ViewIds.medication_detail_tv_contact_date_time_value)).setVisibility(View.GONE);
                } else {
                    ((CustomTextView) findCachedView(ViewIds.medication_detail_tv_contact_date_time_title)).setVisibility(View.VISIBLE);
                    ((CustomTextView) findCachedView(ViewIds.medication_detail_tv_contact_date_time_value)).setVisibility(View.VISIBLE);
                    // The date entity formats the contact time with the same pattern used further
                    // down for the parent signature time.
                    BaseEntity.DateEntity contactedDate = medication.getContactedDate();
                    ((CustomTextView) findCachedView(ViewIds.medication_detail_tv_contact_date_time_value))
                            .setText(contactedDate != null ? contactedDate.getDateString("yyyy/MM/dd HH:mm a") : null);
                }

                if (medication.getParentName() == null || medication.getParentName().length() == 0) {
                    ((CustomTextView) findCachedView(ViewIds.medication_detail_tv_parent_carer_contacted_title)).setVisibility(View.GONE);
                    ((CustomTextView) findCachedView(ViewIds.medication_detail_tv_parent_carer_contacted_value)).setVisibility(View.GONE);
                } else {
                    ((CustomTextView) findCachedView(ViewIds.medication_detail_tv_parent_carer_contacted_title)).setVisibility(View.VISIBLE);
                    ((CustomTextView) findCachedView(ViewIds.medication_detail_tv_parent_carer_contacted_value)).setVisibility(View.VISIBLE);
                    ((CustomTextView) findCachedView(ViewIds.medication_detail_tv_parent_carer_contacted_value))
                            .setText(medication.getParentName());
                }

                if (medication.getAuthorisationComments() == null || medication.getAuthorisationComments().length() == 0) {
                    ((CustomTextView) findCachedView(ViewIds.medication_detail_tv_comments_title)).setVisibility(View.GONE);
                    ((CustomTextView) findCachedView(ViewIds.medication_detail_tv_comments_value)).setVisibility(View.GONE);
                } else {
                    ((CustomTextView) findCachedView(ViewIds.medication_detail_tv_comments_title)).setVisibility(View.VISIBLE);
                    ((CustomTextView) findCachedView(ViewIds.medication_detail_tv_comments_value)).setVisibility(View.VISIBLE);
                    ((CustomTextView) findCachedView(ViewIds.medication_detail_tv_comments_value))
                            .setText(medication.getAuthorisationComments());
                }
            }

            ((CustomTextView) findCachedView(ViewIds.injury_detail_tv_name)).setText(R.string.name_of_medication);
            ((SignatureView) findCachedView(ViewIds.medication_details_sv_staff)).setHint(R.string.staff_signature);
            ((SignatureView) findCachedView(ViewIds.medication_details_sv_witness)).setHint(R.string.witness_signature);
            ((CustomTextView) findCachedView(ViewIds.injury_detail_tv_incident_date))
                    .setText(medication.getMedicationName());

            // With no last-administered value, both the label and the value views are hidden.
            // Otherwise the label gets its text here and the value is filled in.
            if (medication.getLastAdministered() == null || medication.getLastAdministered().length() == 0) {
                ((CustomTextView) findCachedView(ViewIds.injury_detail_tv_location)).setVisibility(View.GONE);
                ((CustomTextView) findCachedView(ViewIds.injury_detail_tv_incident_loc)).setVisibility(View.GONE);
            } else {
                ((CustomTextView) findCachedView(ViewIds.injury_detail_tv_location)).setText(R.string.last_administered);
                ((CustomTextView) findCachedView(ViewIds.injury_detail_tv_incident_loc))
                        .setText(medication.getLastAdministered());
            }

            // Expiry, extra comments and media keep the visibility the layout gives them and are
            // made visible only when their value is non-empty. Nothing here hides them again.
            if (medication.getExpiryDate() == null || medication.getExpiryDate().length() == 0) {
                // no expiry shown
            } else {
                ((CustomTextView) findCachedView(ViewIds.injury_detail_tv_expiry)).setVisibility(View.VISIBLE);
                ((CustomTextView) findCachedView(ViewIds.injury_detail_tv_expiry_value)).setVisibility(View.VISIBLE);
                ((CustomTextView) findCachedView(ViewIds.injury_detail_tv_expiry_value))
                        .setText(medication.getExpiryDate());
            }

            if (medication.getComments() == null || medication.getComments().length() == 0) {
                // no comment
            } else {
                ((LinearLayout) findCachedView(ViewIds.medication_admin_detail_ll_comments)).setVisibility(View.VISIBLE);
                ((CustomTextView) findCachedView(ViewIds.medication_admin_detail_tv_comments))
                        .setText(medication.getComments());
            }

            // Registers this fragment as the media listener, which is what lets onItemClick assume
            // the record has a media URL.
            if (medication.getMediaUrl() == null || medication.getMediaUrl().length() == 0) {
                // no media
            } else {
                ((MediaView) findCachedView(ViewIds.medication_detail_media)).setMedia(getActivityOrThrow(),
                        Objects.requireNonNull(medication.getMediaUrl()),
                        (MediaClickListener) this);
                ((LinearLayout) findCachedView(ViewIds.medication_detail_ll_media)).setVisibility(View.VISIBLE);
            }

            // The shared instance is kept for the loadImageUrl calls on signatures below, while
            // isParentUser is called statically.
            UiUtils uiUtils = UiUtils.INSTANCE;
            // There are three outcomes. A parent user with no parent signature yet gets an empty
            // pad to sign. Any other user with no parent signature gets the completing section
            // hidden. Once a signature exists, its image and a caption of signer and time are
            // shown whatever the user type.
            if (UiUtils.isParentUser() && (medication.getParentSignature() == null || medication.getParentSignature().length() == 0)) {
                ((SignatureView) findCachedView(ViewIds.medication_detail_sv_parent)).setHint(R.string.parent_guardian_signature);
                ((SignatureView) findCachedView(ViewIds.medication_detail_sv_parent)).setVisibility(View.VISIBLE);
            } else if (medication.getParentSignature() == null || medication.getParentSignature().length() == 0) {
                ((LinearLayout) findCachedView(ViewIds.medication_detail_ll_completing)).setVisibility(View.GONE);
            } else {
                ((ImageView) findCachedView(ViewIds.medication_detail_imv_parent_sign)).setVisibility(View.VISIBLE);
                ((CustomTextView) findCachedView(ViewIds.medication_detail_tv_parent_name)).setVisibility(View.VISIBLE);
                // The caption name prefers the acknowledgement text and falls back to the parent
                // field when the acknowledgement is null or empty.
                String parentName = (medication.getAcknowledgement() == null || medication.getAcknowledgement().length() == 0)
                        ? medication.getParent()
                        : medication.getAcknowledgement();
                // The caption time prefers the acknowledgement date and falls back to the date the
                // record was added. If both are null, the check below throws and the rest of
                // initViews does not run.
                BaseEntity.DateEntity signedDate = medication.getAcknowledgementDate() == null
                        ? medication.getDateAdded()
                        : medication.getAcknowledgementDate();
                Objects.requireNonNull(signedDate);
                String formatted = DateFormat
                        .format("yyyy/MM/dd HH:mm a", signedDate.getDate())
                        .toString();
                ((CustomTextView) findCachedView(ViewIds.medication_detail_tv_parent_name)).setText(
                        String.format("%s %s", parentName, formatted));
                // Loads the stored parent signature into the image view that was made visible
                // above.
                uiUtils.loadImageUrl(getActivityOrThrow(),
                        (ImageView) findCachedView(ViewIds.medication_detail_imv_parent_sign),
                        medication.getParentSignature(),
                        0,
                        0);
            }

            // Appends one inflated row per to-be-administered entry to the administered container
            // and then shows the container. Existing children are not removed first.
            if (medication.getTobeAdministered() == null || medication.getTobeAdministered().isEmpty()) {
                // no to be administered
            } else {
                LayoutInflater inflater = LayoutInflater.from(getActivityOrThrow());
                List<MedicationEntity.Administered> administeredEntries = medication.getTobeAdministered();
                Objects.requireNonNull(administeredEntries);
                // The size is read once before the loop, while each pass fetches the list again
                // and checks it for null before indexing.
                int size = administeredEntries.size();
                for (int index = 0; index < size; index++) {
                    List<MedicationEntity.Administered> currentEntries = medication.getTobeAdministered();
                    Objects.requireNonNull(currentEntries);
                    MedicationEntity.Administered administered = currentEntries.get(index);
                    // Inflating with a null parent gives a detached row, which is added to the
                    // container at the end of the pass.
                    View view = inflater.inflate(R.layout.layout_medication_admin_details, null);
                    List<MedicationEntity.Administered> tobeAdministered = medication.getTobeAdministered();
                    Objects.requireNonNull(tobeAdministered);
                    // The last row hides its separator so the list does not end with a divider.
                    // For three entries, rows 0 and 1 keep it and row 2 loses it.
                    if (index == tobeAdministered.size() - 1) {
                        view.findViewById(ViewIds.medication_admin_detail_sep).setVisibility(View.GONE);
                    }
                    // An entry with no time hides the time label and value rather than showing an
                    // empty field. Dosage and method are set in every row.
                    if (administered.getTime() == null || administered.getTime().length() == 0) {
                        view.findViewById(ViewIds.medication_admin_detail_lb_tobe).setVisibility(View.GONE);
                        view.findViewById(ViewIds.medication_admin_detail_tv_tobe).setVisibility(View.GONE);
                    } else {
                        ((CustomTextView) view.findViewById(ViewIds.medication_admin_detail_tv_tobe))
                                .setText(administered.getTime());
                    }
                    ((CustomTextView) view.findViewById(ViewIds.medication_admin_detail_tv_dosage))
                            .setText(administered.getDosage());
                    ((CustomTextView) view.findViewById(ViewIds.medication_admin_detail_tv_method))
                            .setText(administered.getMethod());
                    ((LinearLayout) findCachedView(ViewIds.medication_detail_ll_administered)).addView(view);
                }
                ((LinearLayout) findCachedView(ViewIds.medication_detail_ll_administered)).setVisibility(View.VISIBLE);
            }

            // Past administrations reuse the same row layout, so each row is relabelled for
            // date/time and dosage administered. The staff and witness names, labels and signature
            // images are switched on explicitly.
            if (medication.getMedicationAdministered() == null || medication.getMedicationAdministered().isEmpty()) {
                // no administered entries
            } else {
                LayoutInflater inflater = LayoutInflater.from(getActivityOrThrow());
                List<MedicationEntity.Administered> administeredEntries = medication.getMedicationAdministered();
                Objects.requireNonNull(administeredEntries);
                int size = administeredEntries.size();
                for (int index = 0; index < size; index++) {
                    List<MedicationEntity.Administered> currentEntries = medication.getMedicationAdministered();
                    Objects.requireNonNull(currentEntries);
                    MedicationEntity.Administered administered = currentEntries.get(index);
                    View view = inflater.inflate(R.layout.layout_medication_admin_details, null);
                    ((CustomTextView) view.findViewById(ViewIds.medication_admin_detail_lb_staff))
                            .setText(R.string.staff_name);
                    ((CustomTextView) view.findViewById(ViewIds.medication_admin_detail_lb_witness))
                            .setText(R.string.witness_name);
                    view.findViewById(ViewIds.medication_admin_tv_staff_name).setVisibility(View.VISIBLE);
                    view.findViewById(ViewIds.medication_admin_tv_witness_name).setVisibility(View.VISIBLE);
                    view.findViewById(ViewIds.medication_admin_imv_staff_sign).setVisibility(View.VISIBLE);
                    view.findViewById(ViewIds.medication_admin_imv_witness_sign).setVisibility(View.VISIBLE);
                    view.findViewById(ViewIds.medication_admin_detail_lb_staff).setVisibility(View.VISIBLE);
                    view.findViewById(ViewIds.medication_admin_detail_lb_witness).setVisibility(View.VISIBLE);

                    List<MedicationEntity.Administered> medicationAdministered = medication.getMedicationAdministered();
                    Objects.requireNonNull(medicationAdministered);
                    // Same rule as the list above: only the final row drops its separator.
                    if (index == medicationAdministered.size() - 1) {
                        view.findViewById(ViewIds.medication_admin_detail_sep).setVisibility(View.GONE);
                    }

                    ((CustomTextView) view.findViewById(ViewIds.medication_admin_detail_lb_tobe))
                            .setText(R.string.date_time);
                    ((CustomTextView) view.findViewById(ViewIds.medication_admin_detail_lb_dosage))
                            .setText(R.string.dosage_administered);
                    ((CustomTextView) view.findViewById(ViewIds.medication_admin_detail_tv_tobe))
                            .setText(administered.getDateTime());
                    ((CustomTextView) view.findViewById(ViewIds.medication_admin_detail_tv_dosage))
                            .setText(administered.getDosage());
                    ((CustomTextView) view.findViewById(ViewIds.medication_admin_detail_tv_method))
                            .setText(administered.getMethod());
                    ((CustomTextView) view.findViewById(ViewIds.medication_admin_tv_staff_name))
                            .setText(administered.getStaffName());
                    ((CustomTextView) view.findViewById(ViewIds.medication_admin_tv_witness_name))
                            .setText(administered.getWitness());
                    // Each row loads its own staff and witness signature images from the entry's
                    // stored signature values.
                    uiUtils.loadImageUrl(getActivityOrThrow(),
                            (ImageView) view.findViewById(ViewIds.medication_admin_imv_staff_sign),
                            administered.getStaffSignature(),
                            0,
                            0);
                    uiUtils.loadImageUrl(getActivityOrThrow(),
                            (ImageView) view.findViewById(ViewIds.medication_admin_imv_witness_sign),
                            administered.getWitnessSignature(),
                            0,
                            0);
                    ((LinearLayout) findCachedView(ViewIds.medication_detail_ll_staff_admin)).addView(view);
                }
                ((LinearLayout) findCachedView(ViewIds.medication_detail_ll_staff_admin)).setVisibility(View.VISIBLE);
            }

            // Reads the user type again, this time to decide whether the new-dose input section
            // stays visible.
            SharedPreferences typePref = AppPrefs.preferences;
            String type = typePref != null ? typePref.getString("pref_user_type", "") : null;
            String type2 = type != null ? type : "";
            boolean hideAdmin;
            boolean isParent;
            // an unknown (empty) user type is treated like a parent
            if (type2.length() != 0) {
                // A non-empty type counts as a parent when KotlinStringReplacer.equals, with the
                // flag set to true, matches it against "parent".
                isParent = KotlinStringReplacer.equals(type2, "parent", true);
            } else {
                isParent = true;
            }

            // The input section is hidden for parents in every case, and for anyone else only once
            // the record is completed. For example, type "staff" with completed false gives
            // isParent false and hideAdmin false, so the section stays.
            if (!isParent) {
                hideAdmin = medication.isCompleted();
            } else {
                hideAdmin = true;
            }

            // This only ever hides the section. When hideAdmin is false, the section keeps its
            // layout visibility.
            if (hideAdmin) {
                ((LinearLayout) findCachedView(ViewIds.medication_detail_ll_administered_input)).setVisibility(View.GONE);
            }

            ((CustomEditText) findCachedView(ViewIds.medication_details_edt_tobe_administered))
                    .setOnClickListener(new FormClickListener(this, 4));
        }
    }

    /**
     * Sends the update for the fragment's current record. A parent submission carries the parent
     * name and a signature, while a staff submission carries the full dose details. Both start
     * from the signed-in user's id and token, and the response goes to a MedicationSaveCallback
     * built from the presenter and the isParent flag.
     */
    public static final void submitAdministeredSignature(
            MedicationDetailFragment fragment,
            boolean isParent,
            MedicationEntity.Administered admin) {
        MedicationPresenter presenter = fragment.getPresenter();
        // fragment.medication must already have been set by initViews. Its id is passed alongside
        // the body to the update call.
        String medicationId = fragment.medication.getId();

        JsonObject json = new JsonObject();
        json.addProperty("StaffId", UserSession.getUserId());
        json.addProperty("Token", UserSession.getToken());

        JsonObject body;
        if (isParent) {
            json.addProperty("Parent", UserSession.getUsername());
            // The parent signature value is read from the entry's staff-signature field. The body
            // comes from JsonUtils.addPropertyAndWrap with the key "medication" and this same
            // object passed twice.
            body = JsonUtils.addPropertyAndWrap(json, "ParentSignature", admin.getStaffSignature(), "medication", json);
        } else {
            json.addProperty("DateTime", admin.getDateTime());
            json.addProperty("Dosage", admin.getDosage());
            json.addProperty("Method", admin.getMethod());
            // The staff name is the signed-in username, not a field of the entry.
            json.addProperty("StaffName", UserSession.getUsername());
            json.addProperty("StaffSignature", admin.getStaffSignature());
            json.addProperty("Witness", admin.getWitness());

            body = JsonUtils.addPropertyAndWrap(json, "WitnessSignature", admin.getWitnessSignature(), "medication", json);
        }

        // A new DataApiClient is created for each send, and the call is enqueued with the save
        // callback.
        new DataApiClient().dataApi.updateChildMedication(body, medicationId)
                .enqueue(new MedicationSaveCallback(presenter, isParent));
    }

    /**
     * The record list that MedicationView can deliver is not used on this single-record screen.
     */
    @Override
    public void showMedications(List<MedicationEntity> data) {
    }

    /**
     * Validates and starts a submission. Parent users only need a non-empty parent pad. Everyone
     * else goes through the checks in order, and the first failure ends the method.
     */
    @Override
    public void setTitle(String title) {
        if (UiUtils.isParentUser()) {
            // An empty pad shows the must-sign message and uploads nothing.
            if (((SignatureView) findCachedView(ViewIds.medication_detail_sv_parent)).isSignatureEmpty()) {
                showMessageRes(R.string.must_sign_signature);
            } else {
                // The loading indicator is shown before the upload starts. The parent upload
                // passes 12 to its UploadCallback.
                showLoading();
                Bitmap bmStaff = ((SignatureView) findCachedView(ViewIds.medication_detail_sv_parent))
                        .getSignaturePad()
                        .getSignatureBitmap();
                ApiCalls.uploadSignatureBitmap(
                        getActivityOrThrow(),
                        bmStaff,
                        new UploadCallback(this, 12));
            }
        } else if (!UiUtils.validateRequired((CustomEditText) findCachedView(ViewIds.medication_details_edt_tobe_administered))) {
        } else if (!UiUtils.validateRequired((CustomEditText) findCachedView(ViewIds.medication_details_edt_dosage_administered))) {
        } else if (!UiUtils.validateRequired((CustomEditText) findCachedView(ViewIds.medication_details_edt_method))) {
        } else if (!UiUtils.validateRequired((CustomEditText) findCachedView(ViewIds.medication_details_edt_witness_name))) {
        } else if (((SignatureView) findCachedView(ViewIds.medication_details_sv_staff)).isSignatureEmpty()) {
            // The staff and witness pads share one message, so the user is not told which pad is
            // empty.
            showMessageRes(R.string.must_sign_signature);
        } else if (((SignatureView) findCachedView(ViewIds.medication_details_sv_witness)).isSignatureEmpty()) {
            showMessageRes(R.string.must_sign_signature);
        } else if (!((CustomCheckbox) findCachedView(ViewIds.medication_details_cbx_five_rights)).isChecked()) {
            // The five-rights checkbox is the last check before anything is uploaded.
            showMessageRes(R.string.must_five_rights_of_medication_administration);
        } else {
            showLoading();
            // Administered is an inner class, so a fresh MedicationEntity is created only to own
            // the new entry.
            MedicationEntity.Administered administered = new MedicationEntity().new Administered();
            // Stored on the field before the uploads begin. The setters that follow go through the
            // field.
            pendingAdministered = administered;
            // String.valueOf turns each field's text into a plain String, and all four fields
            // passed validateRequired above. No signature is set on the entry here.
            administered.setMethod(
                    String.valueOf(((CustomEditText) findCachedView(ViewIds.medication_details_edt_method)).getText()));
            pendingAdministered.setWitness(
                    String.valueOf(((CustomEditText) findCachedView(ViewIds.medication_details_edt_witness_name)).getText()));
            pendingAdministered.setDateTime(
                    String.valueOf(((CustomEditText) findCachedView(ViewIds.medication_details_edt_tobe_administered)).getText()));
            pendingAdministered.setDosage(
                    String.valueOf(((CustomEditText) findCachedView(ViewIds.medication_details_edt_dosage_administered)).getText()));

            // The staff and witness pads are uploaded as two separate calls, passing 11 for staff
            // and 10 for witness, each with its own UploadCallback on this fragment.
            Bitmap bmStaff = ((SignatureView) findCachedView(ViewIds.medication_details_sv_staff))
                    .getSignaturePad()
                    .getSignatureBitmap();
            ApiCalls.uploadSignatureBitmap(
                    getActivityOrThrow(),
                    bmStaff,
                    new UploadCallback(this, 11));

            Bitmap bmWitness = ((SignatureView) findCachedView(ViewIds.medication_details_sv_witness))
                    .getSignaturePad()
                    .getSignatureBitmap();
            ApiCalls.uploadSignatureBitmap(
                    getActivityOrThrow(),
                    bmWitness,
                    new UploadCallback(this, 10));
        }
    }

    @Override
    public void onDoubleTap(View view) {
        // A double tap on the medication's media does nothing; only a tap opens the preview.
    }

    /**
     * Opens PreviewActivity for the record's media URL, marked as not local, and passes along the
     * tapped index.
     */
    @Override
    public void onItemClick(int index, View view, Object data) {
        Context activity = getActivityOrThrow();
        String mediaUrl = medication.getMediaUrl();
        // Throws if the URL has become null. The listener is only registered in initViews when the
        // URL was non-empty.
        Objects.requireNonNull(mediaUrl);

        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra("intent_preview_media", mediaUrl);
        intent.putExtra("intent_preview_is_local", false);
        intent.putExtra("intent_preview_media_post", index);
        activity.startActivity(intent);
    }

    /**
     * On success, the host activity is finished and a message chosen by signing is shown: the
     * signing-success text when true, the updated text otherwise. On failure, only the failure
     * message appears and the screen stays open.
     */
    @Override
    public void setButtonsEnabled(boolean success, boolean signing) {
        if (success) {
            getActivityOrThrow().finish();
            showMessageRes(signing
                    ? R.string.signing_medication_report_success
                    : R.string.medication_updated);
        } else {
            showMessageRes(R.string.update_fails);
        }
    }

    /**
     * Gives the base fragment the presenter type it is parameterised with.
     */
    @Override
    public Class<MedicationPresenter> getModelClass() {
        return MedicationPresenter.class;
    }

    /**
     * Clearing the cache once the view is destroyed stops findCachedView from returning views of
     * the old hierarchy when the fragment's view is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Views keyed by resource id, filled lazily by findCachedView and emptied in onDestroyView.
     */
    public final LinkedHashMap<Integer, View> viewCache126 = new LinkedHashMap<>();

    @Override
    public void clearViewCache() {
        viewCache126.clear();
    }

    /**
     * Returns the cached view for an id, or looks it up in the fragment's root view and caches
     * only a hit. It returns null before the view exists or for an id missing from the layout, and
     * callers above cast and use the result without a null check, so they must run while the view
     * is alive.
     */
    @Override
    public View findCachedView(int id) {
        LinkedHashMap<Integer, View> viewMap = viewCache126;
        View view = viewMap.get(id);
        if (view == null) {
            // getView is null before the view is created and after it is destroyed. In that case
            // nothing is cached and null is returned.
            View fragmentView = getView();
            if (fragmentView != null) {
                view = fragmentView.findViewById(id);
                if (view != null) {
                    viewMap.put(id, view);
                }
            }
        }
        return view;
    }
}

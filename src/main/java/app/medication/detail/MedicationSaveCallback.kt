/*
 * Reports a medication or signature save to the presenter's current view. The loading indicator is
 * hidden in every case. The buttons are enabled only when the response body's result is one of two
 * expected strings; a failure or any other result disables them. The view is looked up when the
 * call ends, so a null view is skipped.
 */
package app.medication.detail

import androidx.fragment.app.s_2
import au.com.dortelio.entity.BaseEntity
import io.Call
import io.Response

class MedicationSaveCallback(
    private val viewRef: MedicationPresenter,
    private val isSignature: Boolean
) : s_2<BaseEntity>() {

    override fun onFailure(call: Call<BaseEntity>, t: Throwable) {
        super.onFailure(call, t)

        (viewRef.view as MedicationView?)?.let { view ->
            view.hideLoading()
            // A failed call always passes false for the enabled state.
            view.setButtonsEnabled(false, isSignature)
        }
    }

    override fun onResponse(call: Call<BaseEntity>, response: Response<BaseEntity>) {
        (viewRef.view as MedicationView?)?.let { view ->
            view.hideLoading()

            val body = response.body()
            // A null body makes both checks false, which disables the buttons.
            val isMedicationUpdated = body?.result == "medication_updated"
            val isSignatureAdded = body?.result == "signature_added"

            view.setButtonsEnabled(isMedicationUpdated || isSignatureAdded,
                isSignature)
        }
    }
}

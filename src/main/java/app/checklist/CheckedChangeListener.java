/*
 * Rewrites a checklist row's stored answer when its checkbox is toggled, then updates form
 * validity and the row's text color. The answer is built from the checkbox state and the trimmed
 * answer text. The holder is reused for other rows, so the item is looked up by the holder's
 * current adapter position each time the listener fires, not fixed when it is built.
 */
package app.checklist;

import android.widget.CompoundButton;

import au.com.dortelio.entity.ChecklistEntity;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ChecklistAdapter adapter;
    public final ChecklistAdapter.ChecklistViewHolder holder;

    public CheckedChangeListener(
        ChecklistAdapter checklistAdapter,
        ChecklistAdapter.ChecklistViewHolder checklistViewHolder
    ) {
        this.adapter = checklistAdapter;
        this.holder = checklistViewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The isChecked argument is not used; the state is read again from holder.checkBox below.
        ChecklistAdapter checklistAdapter = this.adapter;
        ChecklistAdapter.ChecklistViewHolder checklistViewHolder = this.holder;

        boolean isBlank;
        ChecklistEntity checklistEntity = (ChecklistEntity) checklistAdapter.items.get(
            checklistViewHolder.getAdapterPosition()
        );
        String charSequence = checklistViewHolder.answerEdit.getText().toString();

        // Trim leading and trailing whitespace
        int end = charSequence.length() - 1;
        int begin = 0;
        boolean startFound = false;
        // Drops characters with code 32 or less from both ends. For "  ok \n", begin moves to 2
        // and end to 3, giving "ok". Empty or all-blank text gives "".
        while (begin <= end) {
            if (!startFound) {
                isBlank = Intrinsics.compare(charSequence.charAt(begin), 32) <= 0;
            } else {
                isBlank = Intrinsics.compare(charSequence.charAt(end), 32) <= 0;
            }
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                } else {
                    begin++;
                }
            } else if (!isBlank) {
                break;
            } else {
                end--;
            }
        }
        String substring = charSequence.subSequence(begin, end + 1).toString();

        // Unchecking always reports the form invalid and stores only the text, so a combo answer
        // loses its "checked/" prefix. Checking stores "checked", or for combo "checked/" plus the
        // text, and lets checkAllAnswered decide validity.
        if (!checklistViewHolder.checkBox.isChecked()) {
            checklistEntity.setValue(substring);
            checklistAdapter.valueChangedListener.onValidityChanged(false);
        } else {
            checklistEntity.setValue(
                Intrinsics.areEqual(checklistEntity.getAnswerType(), "combo") ? Intrinsics.stringPlus("checked/", substring) : "checked"
            );
            ChecklistAdapter.checkAllAnswered(checklistAdapter);
        }
        String value = checklistEntity.getValue();
        Intrinsics.checkNotNull(value);
        checklistAdapter.applyTextColor(
            value,
            checklistViewHolder.nameText,
            checklistViewHolder.answerEdit
        );
    }
}

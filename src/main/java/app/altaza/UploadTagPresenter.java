package app.altaza;

import adapter.StringFormatter;

import au.com.dortelio.entity.OutcomeEntity;

import app.mvp.BasePresenter;

import ui.KotlinIntrinsics;

import java.util.List;

/**
 * Presenter for the learning-outcome upload-tag screen.
 */
public final class UploadTagPresenter extends BasePresenter<LearningOutcomeView> {

    /**
     * Joins the selected, non-header outcomes; the value taken from each outcome and the
     * separator that follows it depend on the type.
     */
    public static String joinSelected(int callbackType, List<OutcomeEntity> list) {
        boolean isNullOrEmpty = list != null && !list.isEmpty();
        if (!isNullOrEmpty) {
            return "";
        }
        String fromName = "";
        StringBuilder builder = new StringBuilder();
        for (OutcomeEntity item : list) {
            if (!item.isHeaderObject() && item.isSelected()) {
                builder.append(fromName);
                fromName = ",";
                String string0;
                if (callbackType != 1) {
                    if (callbackType != 2) {
                        if (callbackType != 3) {
                            if (callbackType != 5) {
                                string0 = item.getOutcomeId();
                            } else {
                                string0 = StringFormatter.format(new Object[] { item.getArea(), item.getQldOutcome() }, 2, "%s - %s", "format(format, *args)");
                                fromName = ";";
                            }
                        } else {
                            string0 = item.getId();
                        }
                    } else {
                        string0 = item.getOutcome();
                        fromName = ";";
                    }
                } else {
                    string0 = item.getId();
                }
                builder.append(string0);
            }
        }
        String string1 = builder.toString();
        KotlinIntrinsics.checkNotNullExpressionValue(string1, "builder.toString()");
        return string1;
    }
}

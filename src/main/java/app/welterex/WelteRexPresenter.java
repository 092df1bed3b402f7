package app.welterex;

import adapter.JsonUtils;
import adapter.StringJoiner;

import app.mvp.BasePresenter;

import ui.KotlinIntrinsics;

public final class WelteRexPresenter extends BasePresenter<WelteRexView> {
    /**
     * Joins two values with "|". An empty value gives just the second value, or "|" plus it when i
     * is non-zero.
     */
    public static String joinWithSeparator(String str, String str2, int i) {
        KotlinIntrinsics.checkNotNullParameter(str, "value");
        boolean z = true;
        return StringJoiner.join(JsonUtils.concat(i != 0 && str.length() == 0 ? "|" : "", str), (str.length() == 0) == z ? "" : "|", str2);
    }
}

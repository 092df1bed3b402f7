/*
 * Each lifecycle override calls the DialogFragment method first and then its hook, and most
 * default hooks only set g0. onCreateDialog and onCreateView instead return what g4 and C2 return,
 * so a hook that overrides either one replaces the real result.
 */
package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx.fragment.app.DialogFragment under its short renamed name, with the same
 * renamed lifecycle hooks as {@link o_2} (the Fragment stand-in): each real method runs the real
 * one first, then the hook subclasses override. g4 is onCreateDialog, i4 setStyle with the theme,
 * k4 show(FragmentManager, tag).
 */
public class m_2 extends DialogFragment {

    /** The fragment's view, as getView() returns it; null before C2 and after P2. */
    public View i0;
    /** Set by hooks that do not call their super version; the real flag is set by the real method. */
    public boolean g0;

    public m_2() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Y1(context);
    }

    public void Y1(Context context) {
        g0 = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        j2(savedInstanceState);
    }

    public void j2(Bundle savedInstanceState) {
        g0 = true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return g4(savedInstanceState);
    }

    public Dialog g4(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = C2(inflater, container, savedInstanceState);
        // i0 takes C2's result here and is set again in onViewCreated.
        i0 = view;
        return view;
    }

    public View C2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        i0 = view;
        M3(view);
    }

    public void M3(View view) {
    }

    @Override
    public void onStart() {
        super.onStart();
        K3();
    }

    public void K3() {
        g0 = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        D3();
    }

    public void D3() {
        g0 = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        W2();
    }

    public void W2() {
        g0 = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        L3();
    }

    public void L3() {
        g0 = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        P2();
        // i0 is cleared only after P2 has run, so P2 still sees the view.
        i0 = null;
    }

    public void P2() {
        g0 = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        E2();
    }

    public void E2() {
        g0 = true;
    }

    /** setStyle(STYLE_NORMAL, theme) */
    public final void i4(int theme) {
        setStyle(STYLE_NORMAL, theme);
    }

    /** show(FragmentManager, tag) */
    public void k4(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /**
     * The dialog's dismiss: dismissAllowingStateLoss() when allowStateLoss, else dismiss(). The
     * callers are never inside onDismiss, so fromOnDismiss changes nothing.
     */
    public void f4(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    /** requireActivity() */
    public final FragmentActivity V3() {
        return requireActivity();
    }

    /** requireArguments() */
    public final Bundle W3() {
        return requireArguments();
    }

    /** requireContext() */
    public final Context X3() {
        return requireContext();
    }

    /** getChildFragmentManager() */
    public final FragmentManager p() {
        return getChildFragmentManager();
    }

    /** setArguments(Bundle) */
    public void a4(Bundle args) {
        setArguments(args);
    }

    /** isAdded() */
    public final boolean I1() {
        return isAdded();
    }
}

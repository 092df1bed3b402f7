package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx.fragment.app.Fragment under its short renamed name. Each real lifecycle
 * method first runs the real one, then the renamed hook that subclasses override (C2 onCreateView,
 * Y1 onAttach, j2 onCreate, M3 onViewCreated, K3 onStart, D3 onResume, W2 onPause, J3
 * onSaveInstanceState, L3 onStop, P2 onDestroyView, E2 onDestroy, R1 onActivityResult, e3
 * onRequestPermissionsResult). The hooks' own versions do what the real base method leaves to
 * subclasses: nothing, apart from C2, which returns the real onCreateView's view. i0 is the
 * fragment's view (getView()), kept in step; g0 is the "super called" flag subclasses set.
 */
public class o_2 extends Fragment {

    /** The fragment's view, as getView() returns it; null before C2 and after P2. */
    public View i0;
    /** Set by hooks that do not call their super version; the real flag is set by the real method. */
    public boolean g0;

    public o_2() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = C2(inflater, container, savedInstanceState);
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        J3(outState);
    }

    public void J3(Bundle outState) {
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

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        R1(requestCode, resultCode, data);
    }

    public void R1(int requestCode, int resultCode, Intent data) {
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        e3(requestCode, permissions, grantResults);
    }

    public void e3(int requestCode, String[] permissions, int[] grantResults) {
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

    /** getActivity(): null while not attached. */
    public final FragmentActivity n() {
        return getActivity();
    }

    /** getChildFragmentManager() */
    public final FragmentManager p() {
        return getChildFragmentManager();
    }

    /** getString(resId) */
    public final String u1(int resId) {
        return getString(resId);
    }

    /** setArguments(Bundle) */
    public void a4(Bundle args) {
        setArguments(args);
    }

    /** isAdded() */
    public final boolean I1() {
        return isAdded();
    }

    /** isVisible(): added, not hidden, and its view attached and shown. */
    public final boolean L1() {
        return isVisible();
    }

    /** startActivity(Intent) */
    public void d4(Intent intent) {
        startActivity(intent);
    }
}

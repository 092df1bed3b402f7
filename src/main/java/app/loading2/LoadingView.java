package app.loading2;

import app.mvp.BaseView;

/**
 * View contract that adds a single switch for showing or hiding a loading state.
 */
public interface LoadingView extends BaseView {
	void setLoading(boolean loading);
}

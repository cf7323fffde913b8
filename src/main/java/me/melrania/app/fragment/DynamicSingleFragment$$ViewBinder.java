/*
 * Binds the four views of the single-dynamic screen onto the fragment after the base class binds
 * its own, and clears them again on unbind. The comment box and the send button both pass their
 * clicks to the fragment's onClick, which tells them apart by view id.
 */
package me.melrania.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.melrania.app.R;
import me.melrania.app.base.BaseAbstractRecyclerViewFragment$$ViewBinder;

public class DynamicSingleFragment$$ViewBinder<T extends DynamicSingleFragment> extends BaseAbstractRecyclerViewFragment$$ViewBinder<T> {
    /**
     * Each view is looked up as required, so a layout without one of these ids fails here. The
     * description string only labels that failure.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.et_comment_content, "field 'mEtCommentContent' and method 'onClick'");
        target.mEtCommentContent = finder.castView(view, R.id.et_comment_content, "field 'mEtCommentContent'");
        // The debouncing listener ignores a second click that lands before the first one has been
        // handled, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
        target.mTvSend = finder.castView(view, R.id.tv_send, "field 'mTvSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_comment, "field 'mLlComment'");
        target.mLlComment = finder.castView(view, R.id.ll_comment, "field 'mLlComment'");
        view = finder.findRequiredView(source, R.id.re_root_view, "field 'mReRootView'");
        target.mReRootView = finder.castView(view, R.id.re_root_view, "field 'mReRootView'");
    }

    /**
     * Nulling the fields after the base unbind lets the fragment's null checks on these views
     * catch callbacks that arrive after its view is gone.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.mEtCommentContent = null;
        target.mTvSend = null;
        target.mLlComment = null;
        target.mReRootView = null;
    }
}

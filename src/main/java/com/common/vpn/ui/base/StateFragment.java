/*
 * Keeps a fragment's hidden state across recreation and reports visibility changes to hooks.
 * onSaveInstanceState stores isHidden under HIDDEN_STATE, and onActivityCreated reapplies hide or
 * show from it before calling onStateCreated. onHiddenChanged then routes each later toggle to
 * onStateHidden or onStateShown, which by default log the fragment's tag.
 */
package com.common.vpn.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.common.vpn.common.util.Logger;

public abstract class StateFragment extends Fragment {



    protected void onStateCreated() {
        Logger.logError(getTag());
    }

    protected void onStateShown() {
        Logger.logError(getTag());
    }
    protected void onStateHidden() {
        Logger.logError(getTag());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null bundle means a first creation, so no transaction is made.
        if (savedInstanceState != null) {
            boolean hidden = savedInstanceState.getBoolean("HIDDEN_STATE");
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if (hidden) {
                transaction.hide(this);
            } else {
                transaction.show(this);
            }
            transaction.commit();
        }

        onStateCreated();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onStateHidden();
        } else {
            onStateShown();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("HIDDEN_STATE", isHidden());
    }
}

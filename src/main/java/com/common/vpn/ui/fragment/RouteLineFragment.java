/*
 * On first show, asks the management server for lines of the subclass's getLineKind on a new
 * thread, using the signed-in session's packet. It then fills the GridView on the main thread.
 * lines is the single list behind both the grid and onItemClick. onItemClick sets the tapped line
 * as the hosting activity's result and finishes that activity.
 */
package com.common.vpn.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.common.vpn.VpnImp.vpnms.VpnMsClient;
import com.common.vpn.VpnImp.vpnms.thriftStruct.RouteLine;
import com.common.vpn.VpnImp.vpnms.thriftStruct.UserVerificationDataPacket;
import com.common.vpn.common.util.Logger;
import com.common.vpn.common.util.MainThreadUtils;
import com.common.vpn.ui.adapter.GridViewAdapter;
import com.common.vpn.ui.base.BaseActivity;
import com.common.vpn.ui.base.LazyFragment;
import com.common.vpn.ui.bean.GridBean;
import com.et.vpn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Route lines of one kind, loaded from the management server when first shown; a tapped line is
 * the activity's result (LineName, ServerID).
 */
public abstract class RouteLineFragment extends LazyFragment implements AdapterView.OnItemClickListener {

    private GridView gridView;
    private final List<GridBean> lines = new ArrayList<>();

    /**
     * 0: mixed-dial lines, 1: static lines.
     */
    protected abstract int getLineKind();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_route_lines;
    }

    @Override
    public void initViews() {
        gridView = getView().findViewById(R.id.route_lines_gv);
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void lazyLoadData() {
        showProgress("正在获取线路...");
        // Needs a signed-in user: userSession is null until startSession, and the packet is read
        // here on the main thread.
        final UserVerificationDataPacket packet = ((BaseActivity) getActivity()).getETApplication().userSession.getVerificationPacket();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<RouteLine> result = null;
                try (VpnMsClient client = new VpnMsClient()) {
                    result = client.service.getLines(packet, getLineKind());
                } catch (Exception e) {
                    Logger.logError("getLines: " + e);
                }
                // Copied to a final local for the main-thread Runnable; null means the call threw.
                final List<RouteLine> loaded = result;
                MainThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        showLines(loaded);
                    }
                });
            }
        }).start();
    }

    private void showLines(List<RouteLine> loaded) {
        // The answer can arrive after the fragment has left its activity; in that case it is
        // dropped.
        if (getActivity() == null) {
            return;
        }
        dismissLoadingDialog();
        // On failure the grid stays empty and only an alert is shown.
        if (loaded == null) {
            showAlert("提示", "获取线路失败！请重试");
            return;
        }
        for (RouteLine line : loaded) {
            lines.add(new GridBean(line.getLineName(), line.getServerId()));
        }
        gridView.setAdapter(new GridViewAdapter(getActivity(), lines));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes lines directly, which matches the grid because the adapter was built
        // over this same list.
        GridBean line = lines.get(position);
        Intent data = new Intent();
        data.putExtra("LineName", line.getLineName());
        // Both values go back to the caller; MainActivity reads only LineName.
        data.putExtra("ServerID", line.getServerID());
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}

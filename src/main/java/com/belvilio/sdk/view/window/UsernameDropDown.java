/*
 * Popup list of saved accounts shown under the account input. On each show, loadAccounts refills
 * the shared accounts list from LoginCache and notifies the adapter, and the popup does not open
 * when the list is empty. Tapping a row closes the popup and reports that account. Tapping its
 * delete icon removes the account from the cache, reloads the list and closes the popup once no
 * account is left. updateAnchor stores the vertical offset used by every later show and moves the
 * popup if it is already open.
 */
package com.belvilio.sdk.view.window;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvilio.sdk.callback.listener.OnAccountSelectedListener;
import com.belvilio.sdk.order.LoginCache;
import com.belvilio.sdk.util.resource.ResourceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 账号输入框下方的历史账号下拉列表（LoginCache.getLoginRecords，最近登录的在前）。<br>
 * 点击一行回调 OnAccountSelectedListener 并收起；点击行尾的删除图标从记录里删掉该账号。<br>
 * 布局 unlock_window_spinerpop（spinerpop_listview），每行 unlock_username_drop（drop_username_tv, drop_del_iv）。
 */
public class UsernameDropDown extends PopupWindow {

    private Activity activity;
    /**
     * The adapter reads this same list, and it is refilled in place rather than replaced.
     */
    private List<String> accounts = new ArrayList<String>();
    private BaseAdapter adapter;
    private OnAccountSelectedListener onAccountSelectedListener;
    /**
     * This is 0 until updateAnchor is called.
     */
    private int yOffset;

    public UsernameDropDown(Activity activity) {
        super(activity);
        this.activity = activity;
        View content = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity, "unlock_window_spinerpop"), null);
        ListView listView = (ListView) content.findViewById(ResourceUtil.getViewId(activity, "spinerpop_listview"));
        adapter = new AccountAdapter();
        listView.setAdapter(adapter);

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 点击外部收起
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(activity.getResources().getDrawable(ResourceUtil.getDrawableId(activity, "unlock_edit_drop_bg")));
    }

    public void setOnAccountSelectedListener(OnAccountSelectedListener listener) {
        this.onAccountSelectedListener = listener;
    }

    /**
     * 记下纵向偏移；已显示时移到输入框下方的新位置
     */
    public void updateAnchor(View anchor, int yOffset) {
        this.yOffset = yOffset;
        if (isShowing()) {
            // The current width and height are kept, so only the position changes.
            update(anchor, 0, yOffset, getWidth(), getHeight());
        }
    }

    /**
     * 每次弹出前重新读取账号记录；没有记录时不弹出
     */
    @Override
    public void showAsDropDown(View anchor) {
        // Reloading on every show picks up accounts added or deleted since the last time.
        loadAccounts();
        // An empty list or an already open popup means nothing is shown.
        if (!accounts.isEmpty() && !isShowing()) {
            // This calls the three-argument overload, not this override, so it does not recurse.
            showAsDropDown(anchor, 0, yOffset);
        }
    }

    private void loadAccounts() {
        accounts.clear();
        List<Map<String, String>> records = LoginCache.getLoginRecords(activity);
        // A null result from LoginCache leaves the list empty, so the popup stays closed.
        if (records != null) {
            for (Map<String, String> record : records) {
                accounts.add(record.get("account"));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private class AccountAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return accounts.size();
        }

        @Override
        public Object getItem(int position) {
            return accounts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so both listeners are set again on every bind to capture the
            // current row's account.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity, "unlock_username_drop"), parent, false);
            }
            final String account = accounts.get(position);
            TextView usernameTv = (TextView) convertView.findViewById(ResourceUtil.getViewId(activity, "drop_username_tv"));
            usernameTv.setText(account);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes before the listener runs, so the listener sees it already
                    // dismissed.
                    dismiss();
                    if (onAccountSelectedListener != null) {
                        onAccountSelectedListener.onAccountSelected(account);
                    }
                }
            });
            convertView.findViewById(ResourceUtil.getViewId(activity, "drop_del_iv")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginCache.deleteAccount(activity, account);
                    // Example: with three accounts, deleting one leaves two rows and the popup
                    // stays open; deleting the last one empties the list and closes it.
                    loadAccounts();
                    if (accounts.isEmpty()) {
                        dismiss();
                    }
                }
            });
            return convertView;
        }
    }
}

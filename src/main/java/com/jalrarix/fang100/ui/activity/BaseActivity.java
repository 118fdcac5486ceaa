/*
 * Shared base for the app's screens. It registers two broadcast receivers, and the "relogin" one
 * answers with a dialog that leads to LoginActivity. It also offers helpers for saving a login,
 * checking nicknames, showing a WeChat share panel and running the version-update dialog. The
 * share flow stores title, text, link and image in fields when showSharePoupWindow opens the
 * panel; tapping a grid cell hides the panel and passes those fields to share2Wechat or
 * share2WechatMoments, whose ShareSDK callbacks post result codes to a Handler that shows a toast.
 * The update flow reads ConfigStatic.isForcedUpdate and ConfigStatic.updateItem, builds its dialog
 * through showCustomerDialogBackExit, and then either downloads the package through Downloadhelper
 * or falls through to startSplash.
 */
package com.jalrarix.fang100.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jalrarix.core.activity.BaseCommonActivity;
import com.jalrarix.core.constant.CorePreferences;
import com.jalrarix.core.inter.ConfirmDialogListener;
import com.jalrarix.core.util.ActivityStackManager;
import com.jalrarix.core.util.FileUtil;
import com.jalrarix.fang100.ConfigStatic;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.User;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.helper.Downloadhelper;
import com.jalrarix.fang100.tool.CustomDialogUtil;
import com.jalrarix.fang100.ui.user.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Activity基类
 */
public abstract class BaseActivity extends BaseCommonActivity {

    /**
     * Set from thisInstance in onCreate and null before that; checkNikeName shows its toasts with
     * it, so it must run only after onCreate.
     */
    public Context mContext;
    private AlertDialog alertDialog;
    /**
     * Holds the dialog most recently built by showCustomerDialogBackExit; each call replaces it,
     * and the button and key listeners dismiss whatever this field holds when they fire.
     */
    public AlertDialog updateDialog;
    /**
     * Created anew in each download branch of update(); the onKeyBack overrides reach their own
     * progress dialog back through this field.
     */
    public Downloadhelper dm;
    /**
     * Set to true when the user backs out of an optional download; downloadError reads it so
     * startSplash is not started a second time after onKeyBack has already started it.
     */
    private boolean downloadInBackground;
    public boolean exitApp;

    @Override
    protected void initBrodcast() {
        // Two filters are built so that each receiver gets only its own action: "action" for
        // receiver and "relogin" for reloginReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action"); // 加入一个Action
        IntentFilter region = new IntentFilter();
        region.addAction("relogin");
        // From API level 33 (TIRAMISU) the overload with RECEIVER_NOT_EXPORTED is used, so
        // broadcasts sent from other apps do not reach these receivers; below that level the
        // two-argument form is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 14 起须声明是否导出
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
            registerReceiver(reloginReceiver, region, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
            registerReceiver(reloginReceiver, region);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // thisInstance comes from BaseCommonActivity and is copied here so that this class and
        // subclasses have a Context field to use.
        mContext = thisInstance;

        // ShareSDK is initialised on every onCreate, before share2Wechat or share2WechatMoments
        // can ask it for a Platform.
        ShareSDK.initSDK(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != alertDialog) {
            alertDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the two registrations made in initBrodcast, so the receivers do not outlive the
        // destroyed activity.
        super.onDestroy();
        if (null != receiver) {
            unregisterReceiver(receiver);
        }
        if (null != reloginReceiver) {
            unregisterReceiver(reloginReceiver);
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action")) {
                String auth_status = intent.getStringExtra("auth_status");
                if (auth_status != null) {
                    if (auth_status.equals("success")) {
                    }
                }
            }
        }
    };


    /**
     * Any "relogin" broadcast shows a dialog whose positive button opens LoginActivity; the
     * negative listener is empty, so that choice does nothing here.
     */
    private BroadcastReceiver reloginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("重现登陆广播~~~~~~~~~~");
            CustomDialogUtil.showCustomerDialog(BaseActivity.this,
                    "温馨提示", "该账号已经在其他地方登录", "重新登录", "", new ConfirmDialogListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                            toLoginActivity();
                        }

                        @Override
                        public void onNegative(DialogInterface dialog) {
                        }
                    });
        }
    };


    private void loginout() {
    }

    public void startSplash() {
    }

    /* 显示登录窗口 */
    public void toLoginActivity() {
        // LoginActivity is started without finishing this activity, so the current screen stays
        // under the login screen on the back stack.
        Intent intent = new Intent(this, LoginActivity.class);
        this.startActivity(intent);
    }

    /**
     * Updates the application's stored user for a login done without a password. It marks the
     * login type as "2", clears the password, takes the phone from telphone and the nickname, uid
     * and token from result, then stores the user back and sets isLogin.
     */
    public void saveLoginInfo(String telphone, String vcode, User result) {

        User user = MLSApplication.getInstance().getUser_2();
        user.setIsPwdLgin("2");
        user.setNickname(result.getNickname());
        user.setPhone(telphone);
        user.setPwd("");
        user.setUid(result.getUid());
        user.setToken(result.getToken());

        MLSApplication.getInstance().setUser(user);
        MLSApplication.getInstance().isLogin = true;
    }

    //检测用户昵称（汉字，字母，8个字符之内）
    public boolean checkNikeName(String nikename) {
        if (TextUtils.isEmpty(nikename)) {
            Toast.makeText(mContext, getString(R.string.username_empty), Toast.LENGTH_SHORT).show();
            return false;
        } else if (matchName(nikename)) {
            Toast.makeText(mContext, getString(R.string.username_error), Toast.LENGTH_SHORT).show();
            return false;
        } else if (nikename.length() > 8) {
            Toast.makeText(mContext, getString(R.string.username_short), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    //用户昵称只能填写中文和字母
    private boolean matchName(String name) {
        // The character class matches any single character that is not an ASCII letter and not in
        // U+4E00–U+9FA5. find() returns true as soon as one such character exists, so a true
        // result means the name is invalid.
        Pattern pattern = Pattern.compile("[^a-zA-Z\\u4e00-\\u9fa5]");
        Matcher matcher = pattern.matcher(name);
        return matcher.find();
    }

    /**
     * Turns the codes posted by share2Wechat's listener into toasts: 1 failure, 2 success, 3
     * cancelled, -1 WeChat client not installed. The no-argument Handler binds to the looper of
     * the thread that builds the activity, so the toasts run there whichever thread the ShareSDK
     * callback used.
     */
    private Handler weixin_shareHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int code = msg.what;
            switch (code){
                case 1:
                    Toast.makeText(BaseActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(BaseActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(BaseActivity.this, "分享被取消", Toast.LENGTH_SHORT).show();
                    break;
                case -1:
                    Toast.makeText(BaseActivity.this, "未检测到微信客户端，无法完成分享", Toast.LENGTH_SHORT).show();
                    break;
            }
        };
    };

    /**
     * Same code-to-toast mapping as weixin_shareHandler, fed by share2WechatMoments' listener.
     */
    private Handler weixin_pengyou_shareHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int code = msg.what;
            switch (code){
                case 1:
                    Toast.makeText(BaseActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(BaseActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(BaseActivity.this, "分享被取消", Toast.LENGTH_SHORT).show();
                    break;
                case -1:
                    Toast.makeText(BaseActivity.this, "未检测到微信客户端，无法完成分享", Toast.LENGTH_SHORT).show();
                    break;
            }
        };
    };

    //分享菜单
    private PopupWindow share_popup;
    /**
     * showSharePoupWindow captures these values and the grid click listener reads them later; a
     * second call to showSharePoupWindow overwrites them before any tap.
     */
    private String share_title;
    private String share_text;
    private String share_url;
    private String share_image_url;

    /**
     * Each call inflates share_poup, builds a new PopupWindow, fills its grid from initShareItems,
     * and wires both the blank area and the cancel button to dismissSharePoupWindow.
     */
    public void showSharePoupWindow(Activity context , View parent_view ,String share_title ,String share_text ,String share_url ,String share_image_url){
        this.share_title = share_title;
        this.share_text = share_text;
        this.share_url = share_url;
        this.share_image_url = share_image_url;
        //创建popwindow
        View popView = LayoutInflater.from(context).inflate(R.layout.share_poup, null);
        // MATCH_PARENT in both directions makes the popup cover the whole window; blank_imageview
        // is the tap target that stands for the area outside the panel.
        share_popup = new PopupWindow(popView,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        share_popup.setOutsideTouchable(true);

        GridView gridView = (GridView) popView.findViewById(R.id.share_gridview);
        Button cancel_button = (Button) popView.findViewById(R.id.cancel_button);
        ImageView blank_imageview = (ImageView) popView.findViewById(R.id.blank_imageview);
        List<ShareItem> items = initShareItems();
        ShareGridViewAdapter adapter = new ShareGridViewAdapter(context ,items);
        gridView.setAdapter(adapter);

        blank_imageview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSharePoupWindow();
            }
        });

        cancel_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSharePoupWindow();
            }
        });

        // parent_view only supplies the window to attach to; the popup sits at the bottom, centred
        // horizontally, with zero offsets.
        share_popup.showAtLocation(parent_view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * One grid cell: the drawable id shown as its background and the label under it.
     */
    class ShareItem{
        public int image_res;
        public String title;
    }

    /**
     * Serves the ShareItem list to the share grid; the click handling in getView depends on the
     * item order set in initShareItems.
     */
    class ShareGridViewAdapter extends BaseAdapter{

        List<ShareItem> items ;
        LayoutInflater inflater;

        public ShareGridViewAdapter(Context context, List<ShareItem> items) {
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Returns 0 for both a null list and an empty list, so the grid can be empty without
            // errors.
            return items != null && items.size() > 0 ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns null when the list is null or empty; otherwise it indexes the list directly,
            // and an out-of-range position throws.
            return items != null && items.size() > 0 ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Uses the view-holder pattern: the row is inflated only when there is no recycled
            // view, and a recycled view brings its looked-up child views along in its tag.
            ShareViewHolder viewHolder ;
            if(convertView == null){
                viewHolder = new ShareViewHolder();
                convertView = inflater.inflate(R.layout.share_gridview_item, null);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageview);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.textview);
                viewHolder.item_view = (View) convertView.findViewById(R.id.share_item_view);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ShareViewHolder) convertView.getTag();
            }
            ShareItem item = items.get(position);
            viewHolder.imageView.setBackgroundResource(item.image_res);
            viewHolder.textView.setText(item.title);
            // The listener is set again on every bind because a recycled view may now show another
            // position. Position 0 goes to WeChat and 1 to Moments, matching initShareItems; any
            // other position does nothing. The popup is dismissed before the share starts.
            viewHolder.item_view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (position) {
                        case 0:
                            dismissSharePoupWindow();
                            share2Wechat(share_title , share_text , share_url , share_image_url);
                            break;
                        case 1:
                            dismissSharePoupWindow();
                            share2WechatMoments(share_title, share_text , share_url , share_image_url);
                            break;
                    }
                }
            });
            return convertView;
        }
    }

    class ShareViewHolder{
        ImageView imageView;
        TextView textView;
        View item_view;
    }

    /**
     * The order of this list decides what each cell does: index 0 is WeChat and index 1 is
     * Moments, as the switch in getView expects.
     */
    private List<ShareItem> initShareItems() {
        List<ShareItem> items  = new ArrayList<ShareItem>();
        ShareItem item1 = new ShareItem();
        item1.image_res = R.drawable.icon_wechat;
        item1.title = "微信";
        ShareItem item2 = new ShareItem();
        item2.image_res = R.drawable.icon_friend;
        item2.title = "朋友圈";
        items.add(item1);
        items.add(item2);
        return items;
    }

    /**
     * Does nothing when no popup was ever created or it is already hidden, so the blank area, the
     * cancel button and the grid can all call it.
     */
    public void dismissSharePoupWindow() {
        if (share_popup != null) {
            if (share_popup.isShowing()) {
                share_popup.dismiss();
            }
        }
    }
    public PopupWindow getShare_popup() {
        return share_popup;
    }

    /**
     * 微信分享
     * @param share_text 分享的文字
     * @param share_url 分享的链接
     */
    public void share2Wechat(String share_title , String share_text ,String share_url ,String share_image_url){
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setTitle(share_title);
        if(!TextUtils.isEmpty(share_text))
        sp.setText(share_text);
        if(!TextUtils.isEmpty(share_url))
        sp.setUrl(share_url);
        if(!TextUtils.isEmpty(share_image_url))
            sp.setImageUrl(share_image_url);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform  platform = ShareSDK.getPlatform(this, Wechat.NAME);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                Message msg = new Message();
                // The exception is matched by its simple class name. A missing WeChat client gives
                // -1 and its own toast; every other error gives the generic failure code 1.
                if(arg2.getClass().getSimpleName().equals("WechatClientNotExistException")){
                    msg.what = -1;
                }else{
                    msg.what = 1;
                }
                weixin_shareHandler.sendMessage(msg);
            }

            @Override
            public void onComplete(Platform arg0, int arg1,HashMap<String, Object> arg2) {
                Message msg = new Message();
                msg.what = 2;
                weixin_shareHandler.sendMessage(msg);
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                Message msg = new Message();
                msg.what = 3;
                weixin_shareHandler.sendMessage(msg);
            }
        });
        // The call returns at once; the outcome arrives later through the listener set above.
        platform.share(sp);
    }

    /**
     * 微信朋友圈分享
     * @param share_content 分享的文字
     * @param share_url 分享的链接
     */
    public void share2WechatMoments(String share_title ,String share_content ,String share_url ,String share_image_url){
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setTitle(share_title);
        if(!TextUtils.isEmpty(share_content)){
            sp.setTitle(share_content);
            sp.setText(share_content);
        }
        if(!TextUtils.isEmpty(share_url))
            sp.setUrl(share_url);

        if(!TextUtils.isEmpty(share_image_url))
            sp.setImageUrl(share_image_url);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(this, WechatMoments.NAME);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                Message msg = new Message();
                if(arg2.getClass().getSimpleName().equals("WechatClientNotExistException")){
                    msg.what = -1;
                }else{
                    msg.what = 1;
                }
                weixin_pengyou_shareHandler.sendMessage(msg);
            }

            @Override
            public void onComplete(Platform arg0, int arg1,HashMap<String, Object> arg2) {
                Message msg = new Message();
                msg.what = 2;
                weixin_pengyou_shareHandler.sendMessage(msg);
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                Message msg = new Message();
                msg.what = 3;
                weixin_pengyou_shareHandler.sendMessage(msg);
            }
        });
        platform.share(sp);
    }

    /**
     * Two branches. In a forced update the dialog shows only "升级", and it starts a download that
     * Back cannot move to the background. In an optional update, "暂不" continues to startSplash and
     * "升级" downloads. An empty update URL in either branch shows a toast and calls startSplash.
     */
    public void update() {
        if (ConfigStatic.isForcedUpdate) {
            if (!TextUtils.isEmpty(ConfigStatic.updateItem.getUpdate_url())) {
                this.showCustomerDialogBackExit(this, "版本更新", "升级", "", new ConfirmDialogListener() {

                            @Override
                            public void onPositive(DialogInterface dialog) {

                                // Target path is the app temp SD directory, then "/", then the
                                // file name that FileUtil.getFileNameFromUrl takes from the update
                                // URL.
                                String installapkfile = CorePreferences
                                        .getAppTmpSDPath()
                                        + "/"
                                        + FileUtil.getFileNameFromUrl(ConfigStatic.updateItem.getUpdate_url());

                                // Back during a forced download dismisses the progress dialog,
                                // finishes this activity and marks the helper as no longer
                                // downloading.
                                dm = new Downloadhelper(BaseActivity.this, true) {
                                    @Override
                                    public void onKeyBack() {
                                        dm.mProgress.dismiss();
                                        BaseActivity.this.finish();
                                        dm.setDownloading(false);
                                    }
                                };
                                dm.setCancel(true);
                                dm.downLoadFile("正在下载文件", ConfigStatic.updateItem.getUpdate_url(), installapkfile);
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {
                            }
                        });
            } else {
                Toast.makeText(this, "下载地址错误，无法下载安装包", Toast.LENGTH_SHORT).show();
                startSplash();
            }
        } else {
            if (!TextUtils.isEmpty(ConfigStatic.updateItem.getUpdate_url())) {
                // Here the positive button is "暂不" and moves on to startSplash, and the negative
                // button "升级" starts the download. The Back key in showCustomerDialogBackExit
                // calls onPositive, so Back here also means "not now".
                this.showCustomerDialogBackExit(this, "版本更新", "暂不", "升级",
                        new ConfirmDialogListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {

                                startSplash();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {

                                String installapkfile = CorePreferences
                                        .getAppTmpSDPath()
                                        + "/"
                                        + FileUtil.getFileNameFromUrl(ConfigStatic.updateItem.getUpdate_url());

                                dm = new Downloadhelper(BaseActivity.this, true) {
                                    @Override
                                    public void onKeyBack() {
                                        // Back during an optional download lets the download keep
                                        // running in the background: it sets the flag, tells the
                                        // user, hides the progress dialog and moves on to
                                        // startSplash.
                                        downloadInBackground = true;
                                        Toast.makeText(BaseActivity.this, "已转入后台下载升级文件", Toast.LENGTH_SHORT).show();
                                        dm.mProgress.dismiss();
                                        startSplash();
                                    }

                                    @Override
                                    public void downloadError() {
                                        if (downloadInBackground == false) {
                                            startSplash();
                                        }
                                    }
                                };
                                dm.setCancel(false);
                                dm.downLoadFile("正在下载文件",
                                        ConfigStatic.updateItem.getUpdate_url(),
                                        installapkfile);

                            }
                        });
            } else {
                Toast.makeText(this, "下载地址错误，无法下载安装包",
                        Toast.LENGTH_SHORT).show();
                startSplash();
            }
        }
    }


    /**
     * 版本更新提示框
     *
     * @param context
     * @param title              标题
     * @param positiveButtonText 确定按钮显示字符串
     * @param negativeButtonText 取消按钮显示字符串
     * @param dialogListener     提示框监听器
     */
    public void showCustomerDialogBackExit(final Context context, String title, String positiveButtonText,
                                           String negativeButtonText, final ConfirmDialogListener dialogListener) {

        WindowManager wm = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);

        final int screenWidth = wm.getDefaultDisplay().getWidth();
        final View view = LayoutInflater.from(context).inflate(
                R.layout.update_dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        updateDialog = builder.create();
        updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // For a forced update, Back dismisses the dialog and finishes and clears every
                // activity through ActivityStackManager. Otherwise only the key-down event calls
                // onPositive, so one press gives one callback. Returning false leaves the key to
                // normal dialog handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    updateDialog.dismiss();
                    if (ConfigStatic.isForcedUpdate) {
                        ActivityStackManager.finnishAllActivity();
                        ActivityStackManager.removeAllActivity();

                    } else if (event.getAction() == KeyEvent.ACTION_DOWN && dialogListener != null) {
                        dialogListener.onPositive(updateDialog);
                    }
                }
                return false;
            }
        });

        TextView tvtitle = (TextView) view.findViewById(R.id.title);

        TextView tvcontent = (TextView) view.findViewById(R.id.content);
        TextView update_verison_textveiw = (TextView) view.findViewById(R.id.update_version_textview);
        TextView file_size_textview = (TextView) view.findViewById(R.id.file_size_textview);
        Button positiveButton = (Button) view.findViewById(R.id.positiveButton);
        Button negativeButton = (Button) view.findViewById(R.id.negativeButton);

        // A null or empty title hides the title view instead of leaving a blank line.
        if (title == null || "".equals(title)) {
            tvtitle.setVisibility(View.GONE);
        } else {
            tvtitle.setText(title);

        }

        // Shows the version with a "V" prefix, for example "版本：V2.1" when getUpdate_version
        // returns "2.1".
        update_verison_textveiw.setText("版本：V" + ConfigStatic.updateItem.getUpdate_version());
        file_size_textview.setText("大小：" + ConfigStatic.updateItem.getFile_size());

        tvcontent.setText(ConfigStatic.updateItem.getUpdate_content());
        // ScrollingMovementMethod lets long release notes scroll inside the TextView rather than
        // stretch the dialog.
        tvcontent.setMovementMethod(new ScrollingMovementMethod());
        if (!TextUtils.isEmpty(positiveButtonText)) {
            positiveButton.setText(positiveButtonText);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.dismiss();
                    if (dialogListener != null) {
                        dialogListener.onPositive(updateDialog);
                    }
                }
            });
        } else {
            positiveButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(negativeButtonText)) {
            negativeButton.setText(negativeButtonText);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.dismiss();
                    if (dialogListener != null) {
                        dialogListener.onNegative(updateDialog);
                    }
                }
            });
        } else {
            negativeButton.setVisibility(View.GONE);
        }
        updateDialog.setCanceledOnTouchOutside(false);
        // The window is changed only after show(), once the dialog has installed its own content,
        // so setContentView puts the custom layout in its place.
        updateDialog.show();


        WindowManager.LayoutParams lp = updateDialog.getWindow().getAttributes();
        // Width is three quarters of the screen, using integer division: 1080 gives 1080 - 270 =
        // 810, and 1001 gives 1001 - 250 = 751.
        lp.width = screenWidth - screenWidth / 4;
        // A transparent window background lets the custom layout's own drawable give the dialog
        // its look.
        updateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        updateDialog.getWindow().setAttributes(lp);
        updateDialog.getWindow().setContentView(view);
        updateDialog.getWindow().setGravity(Gravity.CENTER);

    }
}

/*
 * Holds the process-wide session. A static instance is set in onCreate. A list of open activities
 * is kept through addActivity and removeActivity. Login data lives in memory, and the credentials
 * are kept in preferences through SPUtil. onCreate builds an OkHttpClient with ServerInterceptor
 * and installs it in OkGo, so every OkGo request passes through that interceptor. cancell clears
 * the in-memory fields and three preference keys, and exitLogin first finishes the open activities
 * and then calls cancell.
 */
package com.dorvonor.zgj.app.util;

import android.app.Activity;
import android.app.Application;

import com.androidquery.callback.AjaxCallback;
import com.lzy.okgo.OkGo;
import com.dorvonor.zgj.bean.city.OrgListEntity;
import com.dorvonor.zgj.bean.student.SysRoleListBean;
import com.dorvonor.zgj.bean.student.UserInfoEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 全局Application：登录会话、打开的页面和网络客户端
 * <p>
 * The user name, password and address live in SPUtil's preferences; the rest of the session lives
 * in memory for as long as the process does.
 */
public class App extends Application {

    /**
     * Stays null until onCreate runs, so getInstance returns null for any code that runs before
     * the Application is created.
     */
    private static App instance;

    /**
     * Open activities in the order they were added; the last entry is treated as the page in
     * front.
     */
    private List<Activity> activityList = new ArrayList<>();

    private UserInfoEntity userInfoEntity;
    private List<SysRoleListBean> sysRoleList;
    private List<OrgListEntity.DatasBean> orgDataBeans;
    private String manualRotationFlag;
    private String isInBySelfFlag;
    private String deptName;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before anything calls getInstance, for example UiUtils.dp2px.
        instance = this;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ServerInterceptor())
                .build();
        // OkGo keeps this client, so getOkHttpClient returns it and the interceptor applies to
        // every OkGo call.
        OkGo.getInstance().init(this).setOkHttpClient(client);
    }

    public OkHttpClient getOkHttpClient() {
        return OkGo.getInstance().getOkHttpClient();
    }

    /**
     * The callback goes out as it is, with no extra request headers.
     */
    public <T> AjaxCallback<T> createNoHead(AjaxCallback<T> callback) {
        return callback;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * The page in front, or null when none is open.
     */
    public Activity getCurrentActivity() {
        return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
    }

    /**
     * 关闭所有页面
     */
    public void destroyActivity() {
        // Loops over a copy so that removeActivity, which BaseActivity calls from onDestroy,
        // cannot change the list being looped over.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
    }

    /**
     * 退出程序
     */
    public void exit() {
        // Only finishes the open activities; it neither ends the process nor clears the session.
        destroyActivity();
    }

    /**
     * 注销：清除登录信息，保存的用户名和密码留给登录页
     */
    public void cancell() {
        userInfoEntity = null;
        sysRoleList = null;
        orgDataBeans = null;
        manualRotationFlag = null;
        isInBySelfFlag = null;
        deptName = null;
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        SPUtil.getSharedPreferences().edit()
                .remove("userInfo")
                .remove("userFlow")
                .remove("roleId")
                .apply();
    }

    /**
     * 退出登录：关闭已打开的页面并注销。The caller starts LoginActivity itself.
     */
    public void exitLogin() {
        destroyActivity();
        cancell();
    }

    /**
     * Falls back to the copy LoginActivity saved, for a process started again after sign-in.
     */
    public UserInfoEntity getUserInfoEntity() {
        // Reloads lazily when the cached copy is null, for example after cancell or a process
        // restart, and caches whatever SPUtil.getUserInfo returns.
        if (userInfoEntity == null) {
            userInfoEntity = SPUtil.getUserInfo();
        }
        return userInfoEntity;
    }

    public void setUserInfoEntity(UserInfoEntity userInfoEntity) {
        this.userInfoEntity = userInfoEntity;
    }

    public List<SysRoleListBean> getSysRoleList() {
        return sysRoleList;
    }

    public void setSysRoleList(List<SysRoleListBean> sysRoleList) {
        this.sysRoleList = sysRoleList;
    }

    public List<OrgListEntity.DatasBean> getOrgDataBeans() {
        return orgDataBeans;
    }

    public void setOrgDataBeans(List<OrgListEntity.DatasBean> orgDataBeans) {
        this.orgDataBeans = orgDataBeans;
    }

    public String getManualRotationFlag() {
        return manualRotationFlag;
    }

    public void setManualRotationFlag(String manualRotationFlag) {
        this.manualRotationFlag = manualRotationFlag;
    }

    public String getIsInBySelfFlag() {
        return isInBySelfFlag;
    }

    public void setIsInBySelfFlag(String isInBySelfFlag) {
        this.isInBySelfFlag = isInBySelfFlag;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    /**
     * 登录页保存的用户名，没有时为""
     */
    public String getUserName() {
        return SPUtil.getSharedPreferences().getString("userCode", "");
    }

    public String getPassWord() {
        // Reads the same userPasswd key that setPassWord writes, and gives "" when it is absent.
        return SPUtil.getSharedPreferences().getString("userPasswd", "");
    }

    public void setPassWord(String passWord) {
        SPUtil.put("userPasswd", passWord);
    }

    public String getAddress() {
        return SPUtil.getAddress();
    }

    public void setAddress(String address) {
        SPUtil.setAddress(address);
    }

    /**
     * With the system property zgj.server set to an origin such as http://127.0.0.1:8000, every
     * request goes to that scheme, host and port, with path and query unchanged.
     */
    private static class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Read on every request, so changing the property takes effect on the next call
            // without rebuilding the client.
            String server = System.getProperty("zgj.server");
            // An unset or empty property leaves the request unchanged, and so does a value
            // HttpUrl.parse cannot read as an http or https URL, because it then returns null.
            HttpUrl origin = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
            if (origin != null) {
                // Only scheme, host and port are replaced. For example, an https request on port
                // 443, with the property pointing at an http origin on port 8000, goes over http
                // to that host on port 8000, with its path kept.
                HttpUrl url = request.url().newBuilder()
                        .scheme(origin.scheme())
                        .host(origin.host())
                        .port(origin.port())
                        .build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }
}

package com.dorvonor.zgj;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvonor.zgj.app.util.App;
import com.dorvonor.zgj.main.student.LoginActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Dispatcher;
import server.Server;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the replacement server in-process on a free port for each test, points the app at it
 * (zgj.server) and waits for the app's requests by idling the main looper until none is pending.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected Server server;
    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        server = Server.start(0);
        System.setProperty("zgj.server", server.origin());
    }

    @After
    public void stopServer() {
        System.clearProperty("zgj.server");
        server.stop();
    }

    /** Runs the main looper until no request is running or queued and no result waits for delivery. */
    protected void waitForRequests() throws InterruptedException {
        Dispatcher dispatcher = App.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            Thread.sleep(5);
        }
        throw new AssertionError("requests still pending after 10 s");
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) throws InterruptedException {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        T activity = controller.setup().get();
        controllers.put(activity, controller);
        waitForRequests();
        return activity;
    }

    /** Opens the screen the given activity started last, as the host would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        }
        return start((Class<T>) Class.forName(next.getComponent().getClassName()), next);
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void click(Activity activity, int id) throws InterruptedException {
        click(activity.getWindow().getDecorView(), id);
    }

    protected void click(View root, int id) throws InterruptedException {
        root.findViewById(id).performClick();
        waitForRequests();
    }

    /** Sets the date in the date dialog shown last and confirms it. */
    protected void pickDate(int year, int month, int day) throws InterruptedException {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests();
    }

    /** The content of the popup window shown last. */
    protected View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the positive button of the dialog shown last. */
    protected void confirm() throws InterruptedException {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests();
    }

    /** The texts of the shown text views under the view, one a line, in layout order. */
    protected String shown(View root) {
        StringBuilder sb = new StringBuilder();
        if (root instanceof TextView && root.isShown()) {
            sb.append(((TextView) root).getText()).append('\n');
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                sb.append(shown(group.getChildAt(i)));
            }
        }
        return sb.toString();
    }

    protected String shown(Activity activity) {
        return shown(activity.getWindow().getDecorView());
    }

    /**
     * Closes a finished screen as the host would: the screen that started it comes back to the
     * front (onRestart, onStart), gets the result and resumes.
     */
    protected void back(Activity from, Activity to) throws InterruptedException {
        ActivityController<?> controller = controllers.get(to).pause().stop().restart();
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        controller.resume();
        waitForRequests();
    }

    /** Taps row {@code position} of a list or grid (a pull-to-refresh list counts its header). */
    protected void clickRow(View list, int position) throws InterruptedException {
        View rows = list instanceof PullToRefreshBase ? ((PullToRefreshBase<?>) list).getRefreshableView() : list;
        ((AdapterView<?>) rows).performItemClick(null, position, position);
        waitForRequests();
    }

    /** Taps item {@code position} of a recycler view (headers counted). */
    protected void clickItem(View list, int position) throws InterruptedException {
        ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performClick();
        waitForRequests();
    }

    /** The shown view of the id under the screen (tabs and fragments repeat their layouts' ids). */
    @SuppressWarnings("unchecked")
    protected <T extends View> T shownView(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        for (View v : found) {
            if (v.isShown()) return (T) v;
        }
        throw new AssertionError("no shown view " + activity.getResources().getResourceEntryName(id));
    }

    private static void collect(View root, int id, List<View> found) {
        if (root.getId() == id) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collect(((ViewGroup) root).getChildAt(i), id, found);
        }
    }

    /** Signs in on the login screen and returns it, with the role's home (if any) started. */
    protected LoginActivity signIn(String user, String password) throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.username, user);
        type(login, R.id.password, password);
        click(login, R.id.login);
        return login;
    }
}

package com.dorvonor.zgj;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dorvonor.zgj.app.util.App;
import com.dorvonor.zgj.main.student.GlobalProgressActivity;
import com.dorvonor.zgj.main.student.LoginActivity;
import com.dorvonor.zgj.main.student.NewUserCenterActivity;
import com.dorvonor.zgj.main.student.SlidingActivity;
import com.dorvonor.zgj.zxing.camera.CameraFrames;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import server.Server;

import static org.junit.Assert.assertTrue;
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

    /** Idles the main looper until the condition holds (work done off the main thread, e.g. photo compression). */
    protected void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        waitForRequests();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) throws InterruptedException {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        T activity = controller.setup().get();
        controllers.put(activity, controller);
        waitForRequests();
        return activity;
    }

    /** Recreates a screen as the host does after a configuration change (state saved and restored); returns the new one. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T activity) throws InterruptedException {
        ActivityController<T> controller = (ActivityController<T>) controllers.remove(activity);
        T recreated = controller.recreate().get();
        controllers.put(recreated, controller);
        waitForRequests();
        return recreated;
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

    /**
     * Taps item {@code position} of a list or grid (a pull-to-refresh list counts its header) or of a
     * recycler view (headers counted).
     */
    protected void clickItem(View list, int position) throws InterruptedException {
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performClick();
        } else {
            View rows = list instanceof PullToRefreshBase ? ((PullToRefreshBase<?>) list).getRefreshableView() : list;
            ((AdapterView<?>) rows).performItemClick(null, position, position);
        }
        waitForRequests();
    }

    /** Row {@code position} of a recycler view, scrolled into view. */
    protected View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view {@code id} in row {@code position} of a recycler view. */
    protected void clickInRow(RecyclerView list, int position, int id) throws InterruptedException {
        click(row(list, position), id);
    }

    /**
     * Hands the scan screen's camera frames holding a QR code of the text, as zxing encodes it, each turned a
     * quarter further, until the screen has read one (as held to a camera; zxing misses some codes at one angle).
     */
    protected void scan(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        assertTrue("no scan screen open", CameraFrames.deliverFrame(frame(code, 0)));
        for (int turns = 1; turns < 4 && CameraFrames.deliverFrame(frame(code, turns)); turns++) {
            // the screen stops taking frames once it has read one
        }
        waitForRequests();
    }

    private static LuminanceSource frame(BitMatrix code, int turns) {
        int size = code.getWidth();
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int cx = x, cy = y;
                for (int k = 0; k < turns; k++) {
                    int t = cx;
                    cx = cy;
                    cy = size - 1 - t;
                }
                pixels[y * size + x] = code.get(cx, cy) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new RGBLuminanceSource(size, size, pixels);
    }

    /** Sets the date in the date dialog shown last and confirms it. */
    protected void pickDate(int year, int month, int day) throws InterruptedException {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests();
    }

    /** Chooses item {@code position} of a spinner of the screen. */
    protected void select(Activity screen, int spinner, int position) throws InterruptedException {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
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

    /** The window of the dialog shown last. */
    protected View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    /** The text of the toast shown last. */
    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the picker of a field (by click or touch), sets it to the value (yyyy-MM-dd, yyyy or HH:mm), confirms. */
    protected void pick(View field, String value) throws InterruptedException {
        if (!field.performClick()) {
            field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        }
        View picker = dialog();
        String[] parts = value.split("[-:]");
        if (value.contains(":")) {
            TimePicker time = find(picker, TimePicker.class);
            time.setHour(Integer.parseInt(parts[0]));
            time.setMinute(Integer.parseInt(parts[1]));
        } else {
            DatePicker date = find(picker, DatePicker.class);
            date.updateDate(Integer.parseInt(parts[0]), parts.length > 1 ? Integer.parseInt(parts[1]) - 1 : 0,
                    parts.length > 2 ? Integer.parseInt(parts[2]) : 1);
        }
        withText(picker, "确定").performClick();
        waitForRequests();
    }

    /** The first view of the type under the root. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return (T) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The first text view under the root showing the text. */
    protected View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Closes a finished screen as the host would: the screen that started it comes back to the
     * front (onRestart, onStart), gets a copy of the result and resumes.
     */
    protected void back(Activity from, Activity to) throws InterruptedException {
        ActivityController<?> controller = controllers.get(to).pause().stop().restart();
        Intent data = shadowOf(from).getResultIntent();
        if (data != null) {
            Parcel parcel = Parcel.obtain();
            data.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            data = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
        }
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), data);
        controller.resume();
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

    /** Taps child {@code child} of group {@code group} of an expandable list; returns the screen it starts (or null). */
    protected Intent clickChild(ExpandableListView list, int group, int child) throws InterruptedException {
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(null, position, position);
        waitForRequests();
        return shadowOf((Activity) list.getContext()).getNextStartedActivity();
    }

    /** Switches a teacher's home to the user's one other role (confirmed) and returns that role's home. */
    protected <T extends Activity> T switchRole(Activity home) throws Exception {
        click(home, R.id.frame_notify);
        click(popup(), R.id.ll_person);
        Activity personal = follow(home);
        click(personal, R.id.iv_search);
        confirm();
        return follow(personal);
    }

    /** The function list of the student03's entering (tab 轮转中) or exited (已出科) department. */
    protected GlobalProgressActivity functions(boolean exited) throws Exception {
        NewUserCenterActivity home = follow(signIn("student03", "Zgj@2024"));
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        return functions(home, exited);
    }

    /** The function list of the first entering (tab 轮转中) or exited (已出科) department, from a student's home. */
    protected GlobalProgressActivity functions(NewUserCenterActivity home, boolean exited) throws Exception {
        clickItem(home.findViewById(R.id.jibengongneng), 0);
        SlidingActivity sliding = follow(home);
        if (exited) click(sliding, R.id.btn_exited);
        clickItem(shownView(sliding, R.id.recycleView), 0);
        return follow(sliding);
    }

    /**
     * Signs in on the login screen and returns it, with the role's home (if any) started. The exam push, asked
     * for 2 s after a sign-in, is answered while the finishing login screen is in front, so it shows on no later
     * screen (the frames a test runs move the clock, so it would show at no fixed point; LoginTest shows it).
     */
    protected LoginActivity signIn(String user, String password) throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.username, user);
        type(login, R.id.password, password);
        click(login, R.id.login);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitForRequests();
        return login;
    }
}

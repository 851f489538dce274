/*
 * Drives the teacher-side teaching-activity screens from start to end against the server held in
 * the inherited server field. Each test signs in, opens the activity list from the home grid, and
 * works the UI with taps, typed text, spinners, pickers and dialogs. It then checks both what the
 * screens show and what the server stored. The helpers find form rows by their label in the
 * adapter data, fill them, tap the save row after the last input, read photo grids, decode QR
 * bitmaps with zxing and select tabs. activity() reads a stored record by name, so creation, edits
 * and deletion can be asserted on the server side.
 */
package com.dorvonor.zgj;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvonor.zgj.bean.CommonDetailData;
import com.dorvonor.zgj.bean.student.InputEntity;
import com.dorvonor.zgj.bean.teacher.TeacherExerciseEntity;
import com.dorvonor.zgj.main.student.NewUserCenterActivity;
import com.dorvonor.zgj.main.student.PersonalActivity;
import com.dorvonor.zgj.main.teacher_new.HomeActivity;
import com.dorvonor.zgj.main.teacher_new.exercise.ActivityStuListActivity;
import com.dorvonor.zgj.main.teacher_new.exercise.AddTeacherExerciseImgActivity;
import com.dorvonor.zgj.main.teacher_new.exercise.ExerciseScoreActivity;
import com.dorvonor.zgj.main.teacher_new.exercise.TeacherExerciseBigImgActivity;
import com.dorvonor.zgj.main.teacher_new.exercise.TeachingExerciseActivity;
import com.dorvonor.zgj.main.teacher_new.exercise.TeachingExerciseDetailActivity;
import com.dorvonor.zgj.view.StarBar;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A teacher's (or Head's) teaching activities: the form, photos, QR codes, participants, evaluations. */
public class TeacherActivityTest extends ServerTestBase {

    /**
     * Item 2 of the home screen's function grid opens the activity list, which follow(home) yields
     * as the started screen.
     */
    private TeachingExerciseActivity open(HomeActivity home) throws Exception {
        clickItem(home.findViewById(R.id.jibengongneng), 2);
        return follow(home);
    }

    /**
     * Collects activity names in adapter order by casting each item to the list's bean, so tests
     * can compare the whole order against an expected list.
     */
    private List<String> names(TeachingExerciseActivity activities) {
        List<String> names = new ArrayList<>();
        for (Object a : activities.getAdapter().getData()) names.add(((TeacherExerciseEntity.DatasBean) a).activityName);
        return names;
    }

    /**
     * The list screen, the detail form and the photo grid all use the same recycleView id, so this
     * one lookup serves each of them.
     */
    private RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recycleView);
    }

    /** The row of the form field labelled {@code label}. */
    @SuppressWarnings("unchecked")
    private View field(RecyclerView form, String label) {
        // Adapter data positions are used as row positions, so the index of the matching label is
        // the row to fetch. A missing label fails the test with an AssertionError, which lets a
        // bare field(...) call act as a check that the field exists.
        List<InputEntity> inputs = ((BaseQuickAdapter<InputEntity, ?>) form.getAdapter()).getData();
        for (int i = 0; i < inputs.size(); i++) {
            if (label.equals(inputs.get(i).getLabel())) return row(form, i);
        }
        throw new AssertionError("no field " + label);
    }

    private void fill(RecyclerView form, String label, String text) {
        ((EditText) field(form, label).findViewById(R.id.et_content)).setText(text);
    }

    /**
     * The wait lets any request started by the selection finish; changing the activity type, for
     * example, swaps which type-specific fields the form holds.
     */
    private void choose(RecyclerView form, String label, int option) throws InterruptedException {
        ((Spinner) field(form, label).findViewById(R.id.spinner)).setSelection(option);
        waitForRequests();
    }

    /** Picks a date and time in the picker the date field opens. */
    private void pick(RecyclerView form, String label, int year, int month, int day, int hour, int minute) {
        // Tapping the date row opens a dialog; the newest dialog's decor view is searched for the
        // date picker, the time picker and a view tagged "submit".
        field(form, label).findViewById(R.id.tv_content).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // DatePicker months count from zero, so month 5 is passed as 4; pick(form, "开始时间", 2030,
        // 5, 10, 14, 0) ends up stored as "2030-05-10 14:00".
        find(picker, DatePicker.class).updateDate(year, month - 1, day);
        find(picker, TimePicker.class).setCurrentHour(hour);
        find(picker, TimePicker.class).setCurrentMinute(minute);
        picker.findViewWithTag("submit").performClick();
    }

    /** Taps the form's save button. */
    private void save(RecyclerView form) throws InterruptedException {
        // The save button lives in the row after the last input, so its adapter position equals
        // the number of inputs: with N inputs it is row N.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) form.getAdapter();
        clickInRow(form, adapter.getData().size(), R.id.tv_submit);
    }

    /** The grid's photos by imageFlow (null for the add tile), from the addresses it loads them from. */
    private List<String> images(RecyclerView grid) {
        // Each thumbUrl keeps only what follows "imageFlow=", whose 10 characters the +10 skips,
        // so "...&imageFlow=actimg-1" yields "actimg-1". The add tile has no thumbUrl and stays
        // null.
        List<String> flows = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()) {
            String url = ((CommonDetailData.UploadImageEntity) item).thumbUrl;
            flows.add(url == null ? null : url.substring(url.indexOf("imageFlow=") + 10));
        }
        return flows;
    }

    /** The text of the QR code on page {@code page} of the QR dialog, as a scanner reads it. */
    private String code(View dialog, int page) throws Exception {
        // Selecting the page and then waiting lets that page load its code image before the bitmap
        // is read.
        ViewPager pager = dialog.findViewById(R.id.viewPager);
        pager.setCurrentItem(page);
        waitForRequests();
        Fragment fragment = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page);
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) fragment.getView().findViewById(R.id.iv)).getDrawable()).getBitmap();
        // The pixels are copied out as ARGB ints, row stride equal to the width, because
        // RGBLuminanceSource takes a plain int array.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] == 0) pixels[i] = 0xFFFFFFFF; // the code's background is transparent
        }
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // read as the whole image holding one code (without this hint zxing misses some codes at one angle)
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** The list of tab {@code tab} of a two-tab screen, selected. */
    private RecyclerView tab(Activity screen, int tab) throws InterruptedException {
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        // The wait lets the selected tab load its list. The list is then taken from the view of
        // the fragment that the pager adapter returns for that index.
        waitForRequests();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.recycleView);
    }

    /**
     * Returns the first stored record whose activityName matches, or null; a null result is how
     * tests assert that nothing with that name exists.
     */
    private Map<String, Object> activity(String name) {
        return server.records("activities").stream().filter(a -> name.equals(a.get("activityName")))
                .findFirst().orElse(null);
    }

    /**
     * Covers an empty save, then a new 小讲课 that needs its type-specific field, then reopening it
     * for an edit, then deleting it. The stored record is checked after each save.
     */
    @Test
    public void teacherCreatesEditsAndDeletesAnActivity() throws Exception {
        TeachingExerciseActivity activities = open(follow(signIn("teacher01", "Zgj@2024")));
        // A row renders the name, the start and end times, then the QR, score, students and delete
        // buttons, which is the text the first row must start with.
        String shown = shown(list(activities));
        assertTrue(shown, shown.startsWith("教学查房：慢性心力衰竭\n2030-03-15 09:00--\n2030-03-15 11:00\n二维码\n评分\n学员\n删除\n"
                + "技能培训：心肺复苏\n"));
        // his own and the one he speaks at, not the Head's
        assertEquals(Arrays.asList("教学查房：慢性心力衰竭", "技能培训：心肺复苏", "小讲课：眩晕的辨证论治", "教学查房：腹股沟疝"),
                names(activities));

        // The title-bar icon on the list opens an empty detail form for a new activity.
        click(activities, R.id.iv_right_icon);
        TeachingExerciseDetailActivity detail = follow(activities);
        assertTrue(shown(detail).startsWith("新增教学活动\n活动名称\n\n活动形式\n教学查房\n主讲人\n王建国\n所在科室\n心内科\n"));
        assertEquals(View.GONE, detail.findViewById(R.id.iv_right_icon).getVisibility()); // photos once saved
        RecyclerView form = list(detail);
        // Saving the untouched form stops at the first empty required field, the name, and only
        // shows a toast.
        save(form);
        assertEquals("请输入活动名称", ShadowToast.getTextOfLatestToast());

        fill(form, "活动名称", "小讲课：胸痛的鉴别诊断");
        field(form, "查房患者"); // the fields of the first type, 教学查房
        // Option 2 of 活动形式 is the type stored below as SmallLecture / 小讲课, and option 1 of 所在科室 is
        // stored as 普外科.
        choose(form, "活动形式", 2);
        choose(form, "所在科室", 1);
        fill(form, "活动地点", "普外科示教室");
        pick(form, "开始时间", 2030, 5, 10, 14, 0);
        pick(form, "结束时间", 2030, 5, 10, 15, 30);
        save(form);
        assertEquals("请输入讲课题目", ShadowToast.getTextOfLatestToast()); // a field of 小讲课
        // The refused save wrote nothing to the server.
        assertNull(activity("小讲课：胸痛的鉴别诊断"));
        fill(form, "讲课题目", "胸痛的鉴别诊断");
        save(form);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A successful save finishes the detail screen.
        assertTrue(detail.isFinishing());
        Map<String, Object> saved = activity("小讲课：胸痛的鉴别诊断");
        assertEquals("SmallLecture", saved.get("activityTypeId"));
        assertEquals("小讲课", saved.get("activityTypeName"));
        // Both the speaker and the creator default to the signed-in teacher, user-teacher01.
        assertEquals("user-teacher01", saved.get("speakerFlow"));
        assertEquals("user-teacher01", saved.get("createUserFlow"));
        assertEquals("普外科", saved.get("deptName"));
        assertEquals("2030-05-10 14:00", saved.get("startTime"));
        assertEquals("2030-05-10 15:30", saved.get("endTime"));
        assertEquals("胸痛的鉴别诊断", saved.get("lectureTopic"));
        // The patient field of the first type is not sent once the type has changed.
        assertFalse(saved.containsKey("patientName"));

        // Back on the list, the new activity now heads it.
        back(detail, activities);
        assertTrue(shown(list(activities)).startsWith("小讲课：胸痛的鉴别诊断\n2030-05-10 14:00--\n2030-05-10 15:30\n"));
        // Tapping a row's body reopens that activity. The title now reads 教学活动详情 and the type's
        // own field keeps its saved text.
        clickInRow(list(activities), 0, R.id.rootView);
        detail = follow(activities);
        shown = shown(detail);
        assertTrue(shown, shown.startsWith("教学活动详情\n活动名称\n小讲课：胸痛的鉴别诊断\n活动形式\n小讲课\n主讲人\n王建国\n所在科室\n普外科\n"
                + "活动地点\n普外科示教室\n开始时间\n2030-05-10 14:00\n"));
        form = list(detail);
        assertEquals("胸痛的鉴别诊断", ((EditText) field(form, "讲课题目").findViewById(R.id.et_content)).getText().toString());
        // The photos icon appears once the activity is saved; it was GONE on the new form.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_right_icon).getVisibility());
        fill(form, "活动地点", "技能中心二楼");
        save(form);
        // Saving an opened activity updates the same stored record, which the lookup by name finds
        // with the new address.
        assertEquals("技能中心二楼", activity("小讲课：胸痛的鉴别诊断").get("activityAddress"));

        back(detail, activities);
        // The row's delete button asks first; only after confirm() is the record gone and the next
        // activity first.
        clickInRow(list(activities), 0, R.id.bt_del);
        confirm();
        assertNull(activity("小讲课：胸痛的鉴别诊断"));
        assertTrue(shown(list(activities)).startsWith("教学查房：慢性心力衰竭\n"));
    }

    /**
     * An activity the Head made and teacher01 speaks at opens read-only. Its row has no delete,
     * its fields are disabled, and there is neither a save row nor a photo icon.
     */
    @Test
    public void teacherOnlyReadsAnActivityHeSpeaksAt() throws Exception {
        TeachingExerciseActivity activities = open(follow(signIn("teacher01", "Zgj@2024")));
        View row = row(list(activities), 3); // 教学查房：腹股沟疝 (act-6), made by the Head
        assertEquals("教学查房：腹股沟疝", ((TextView) row.findViewById(R.id.tv_exercise_name)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.bt_del).getVisibility());
        click(row, R.id.rootView);
        TeachingExerciseDetailActivity detail = follow(activities);
        RecyclerView form = list(detail);
        assertEquals("王某", ((EditText) field(form, "查房患者").findViewById(R.id.et_content)).getText().toString());
        assertFalse(field(form, "活动名称").findViewById(R.id.et_content).isEnabled());
        assertFalse(field(form, "活动形式").findViewById(R.id.spinner).isEnabled());
        // Fetching the last row binds it, so a save button would be findable; the null that
        // follows therefore means the form has none.
        row(form, form.getAdapter().getItemCount() - 1);
        assertNull(form.findViewById(R.id.tv_submit)); // no 保存
        assertEquals(View.GONE, detail.findViewById(R.id.iv_right_icon).getVisibility()); // no photos to add
    }

    /**
     * Adds a photo from the album to act-3 and deletes another in the full-size viewer. The grid
     * is checked against the server's activityImages records each time.
     */
    @Test
    public void teacherAttachesAndDeletesPhotos() throws Exception {
        // A 40×30 JPEG is written to the public pictures folder first, so that the album picker
        // has a file to offer.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "rounds.jpg");
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        TeachingExerciseActivity activities = open(follow(signIn("teacher01", "Zgj@2024")));
        clickInRow(list(activities), 2, R.id.rootView); // 小讲课：眩晕的辨证论治 (act-3)
        TeachingExerciseDetailActivity detail = follow(activities);
        click(detail, R.id.iv_right_icon);
        AddTeacherExerciseImgActivity photos = follow(detail);
        RecyclerView grid = list(photos);
        // The first grid entry is the add tile, followed by the two stored photos.
        assertEquals(Arrays.asList(null, "actimg-1", "actimg-2"), images(grid));

        row(grid, 0).performClick(); // the add tile
        waitForRequests();
        // The add tile opens a chooser. Item 1, the album, starts a picker screen whose first list
        // entry is the photo and whose button confirms it.
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.lv_select);
        assertEquals("拍照\n相册\n", shown(choices));
        clickItem(choices, 1);
        Activity picker = follow(photos);
        clickItem(find(picker.getWindow().getDecorView(), ListView.class), 0);
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        back(picker, photos);
        // The store holds 4 images before the upload. The loop polls every 10 ms, up to 500 times
        // (about 5 s), until a fifth record appears.
        for (int i = 0; i < 500 && server.records("activityImages").size() == 4; i++) {
            Thread.sleep(10); // compressing
            waitForRequests();
        }
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The new record therefore sits at index 4. Its Base64 data decodes to exactly the bytes
        // of the file written above.
        Map<String, Object> uploaded = server.records("activityImages").get(4);
        assertEquals("act-3", uploaded.get("activityFlow"));
        assertTrue(uploaded.get("fileName").toString().endsWith(".jpg"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()),
                Base64.getDecoder().decode((String) uploaded.get("uploadFileData")));
        // The uploaded image is appended after the existing ones.
        assertEquals(Arrays.asList(null, "actimg-1", "actimg-2", uploaded.get("imageFlow")), images(grid));

        // Row 1, actimg-1, opens the viewer at "1/3". Its delete icon removes that image from the
        // server and the counter drops to "1/2".
        row(grid, 1).performClick();
        waitForRequests();
        TeacherExerciseBigImgActivity big = follow(photos);
        assertEquals("1/3", ((TextView) big.findViewById(R.id.tv_title)).getText().toString());
        click(big, R.id.iv_right_icon);
        assertEquals("1/2", ((TextView) big.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(server.records("activityImages").stream().anyMatch(x -> "actimg-1".equals(x.get("imageFlow"))));
        // The viewer is closed with onBackPressed before back() returns to the grid, which no
        // longer shows actimg-1.
        big.onBackPressed();
        back(big, photos);
        assertEquals(Arrays.asList(null, "actimg-2", uploaded.get("imageFlow")), images(grid));
    }

    /**
     * Decodes the teacher's sign-in and sign-out codes from the dialog, then has a student scan
     * them. The scan works once when fresh and is refused twice, with a stale stamp and with no
     * stamp.
     */
    @Test
    public void teacherShowsTheQrCodesThatStudentsScan() throws Exception {
        TeachingExerciseActivity activities = open(follow(signIn("teacher01", "Zgj@2024")));
        clickInRow(list(activities), 0, R.id.tv_show_qr_code); // 教学查房：慢性心力衰竭 (act-1)
        View dialog = ((DialogFragment) activities.getSupportFragmentManager().findFragmentByTag("qrcodefragment"))
                .getView();
        assertEquals("签到二维码\n签退二维码\n二维码定时刷新\n关闭\n", shown(dialog)); // codeType Y: redrawn every 30 s
        // Page 0 of the dialog holds the sign-in code and page 1 the sign-out code.
        String signIn = code(dialog, 0);
        String signOut = code(dialog, 1);
        assertTrue(signIn, signIn.matches("func://activitySignin\\?activityFlow=act-1&time=\\d{14}"));
        assertTrue(signOut, signOut.matches("func://activitySignout\\?activityFlow=act-1&time=\\d{14}"));
        // The last 14 characters are the yyyyMMddHHmmss stamp, and its age must be under 60000 ms,
        // one minute.
        String stamp = signIn.substring(signIn.length() - 14);
        long age = System.currentTimeMillis() - new SimpleDateFormat("yyyyMMddHHmmss").parse(stamp).getTime();
        assertTrue(age >= 0 && age < 60000); // stamped with the time it is shown
        // Closing the dialog removes its fragment.
        click(dialog, R.id.bt_dismiss);
        assertNull(activities.getSupportFragmentManager().findFragmentByTag("qrcodefragment"));

        // a student scans them
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The student's header icon opens the scanner and scan() feeds it the text; the scanner is
        // opened again before each scan.
        NewUserCenterActivity home = follow(signIn("student01", "Zgj@2024"));
        click(home, R.id.iv_iconr);
        follow(home);
        scan(signIn);
        assertEquals("扫码成功", ShadowToast.getTextOfLatestToast());
        click(home, R.id.iv_iconr);
        follow(home);
        // Replacing the stamp with one long past makes the code expired, and stripping "&time=..."
        // entirely is refused the same way.
        scan(signOut.replaceAll("\\d{14}$", "20250101080000"));
        assertEquals("二维码已过期，请重新扫码", ShadowToast.getTextOfLatestToast());
        click(home, R.id.iv_iconr);
        follow(home);
        scan(signOut.replaceAll("&time=.*", ""));
        assertEquals("二维码已过期，请重新扫码", ShadowToast.getTextOfLatestToast());
        // Only the fresh scan was recorded: the record has a sign-in time but no sign-out time.
        Map<String, Object> result = server.records("activityResults").stream()
                .filter(r -> "act-1".equals(r.get("activityFlow"))
                        && "user-student01".equals(r.get("userFlow"))).findFirst().get();
        assertTrue(result.containsKey("siginTime"));
        assertFalse(result.containsKey("siginTime2"));
    }

    /**
     * Shows act-3's participants: tab 0 lists who registered and tab 1 who signed in. A row
     * expands to show the times, and a name search filters both tabs.
     */
    @Test
    public void teacherSeesWhoRegisteredAndSignedIn() throws Exception {
        TeachingExerciseActivity activities = open(follow(signIn("teacher01", "Zgj@2024")));
        clickInRow(list(activities), 2, R.id.tv_show_stu); // 小讲课：眩晕的辨证论治 (act-3)
        ActivityStuListActivity students = follow(activities);
        assertEquals("姓名\n年级\n专业\n报名时间\n张晓明\n2025级\n中医内科\n2025-11-05 09:00\n李小红\n2024级\n中医外科\n"
                + "2025-11-06 14:00\n王芳\n2024级\n中医儿科\n2025-11-07 10:00\n没有更多数据了\n", shown(tab(students, 0)));
        RecyclerView signed = tab(students, 1);
        assertEquals("姓名\n年级\n专业\n张晓明\n2025级\n中医内科\n展开\n▼\n李小红\n2024级\n中医外科\n展开\n▼\n没有更多数据了\n",
                shown(signed)); // 王芳 registered but did not come
        // Row 0 is the column header, so row 1 is 张晓明. Tapping it turns 展开 into 收起 and shows his
        // sign-in and sign-out times.
        row(signed, 1).performClick();
        waitForRequests();
        assertTrue(shown(signed).contains("张晓明\n2025级\n中医内科\n收起\n▲\n签到时间：2025-11-10 13:55\n签退时间：2025-11-10 15:32\n李小红\n"));

        // The search icon opens the search box, and the search editor action submits the text.
        click(students, R.id.search_iv);
        type(students, R.id.clearEditText, "李");
        ((TextView) students.findViewById(R.id.clearEditText)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRequests();
        assertEquals("姓名\n年级\n专业\n李小红\n2024级\n中医外科\n展开\n▼\n没有更多数据了\n", shown(signed));
        // The search term still applies to tab 0 when that tab is selected again.
        assertEquals("姓名\n年级\n专业\n报名时间\n李小红\n2024级\n中医外科\n2025-11-06 14:00\n没有更多数据了\n", shown(tab(students, 0)));
    }

    /**
     * Averages on the score screen count only effective evaluations. Making 李小红's evaluation
     * effective changes both the averages and the star mark on the list.
     */
    @Test
    public void teacherMarksEvaluationsEffectiveOrNot() throws Exception {
        TeachingExerciseActivity activities = open(follow(signIn("teacher01", "Zgj@2024")));
        // The list row for act-3 carries its star mark, 4.6 before the change.
        assertEquals(4.6f, ((StarBar) row(list(activities), 2).findViewById(R.id.starBar)).getStarMark(), 0.01f);
        clickInRow(list(activities), 2, R.id.tv_show_score); // 小讲课：眩晕的辨证论治 (act-3)
        ExerciseScoreActivity scores = follow(activities);
        RecyclerView averages = tab(scores, 0);
        assertEquals("教学内容\n47.0\n教学方法\n45.0\n", shown(averages)); // of the effective evaluation only

        RecyclerView details = tab(scores, 1);
        // The first visit to the details tab shows a hint dialog.
        assertEquals("点击评分右侧的按钮，可将该评分设为有效或无效。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        confirm(); // 我知道了: shown the first time only
        assertEquals("张晓明\n2025 中医内科\n签到时间：2025-11-10 13:55\n签退时间：2025-11-10 15:32\n评分：92\n教学内容：47\n教学方法：45\n设为无效\n"
                + "李小红\n2024 中医外科\n签到时间：2025-11-10 14:01\n签退时间：2025-11-10 15:31\n评分：80\n教学内容：42\n教学方法：38\n设为有效\n",
                shown(details));
        // Row 1 is 李小红, whose button reads 设为有效. It asks for confirmation, then stores isEffective
        // Y on actres-3 and flips the label.
        clickInRow(details, 1, R.id.layout_save);
        assertEquals("确定将该评分设为有效吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        confirm();
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("设为无效", ((TextView) row(details, 1).findViewById(R.id.tv_save)).getText().toString());
        assertEquals("Y", server.records("activityResults").stream().filter(r -> "actres-3".equals(r.get("resultFlow")))
                .findFirst().get().get("isEffective"));
        ((SwipeRefreshLayout.OnRefreshListener) ((FragmentPagerAdapter) ((ViewPager) scores.findViewById(R.id.viewPager))
                .getAdapter()).getItem(0)).onRefresh(); // pulled down
        // Refreshing the averages fragment now counts both evaluations: (47+42)/2 = 44.5 and
        // (45+38)/2 = 41.5.
        waitForRequests();
        assertEquals("教学内容\n44.5\n教学方法\n41.5\n", shown(tab(scores, 0)));

        click(scores, R.id.search_iv);
        // Searching "张" keeps 张晓明 and drops 李小红 from the details tab.
        type(scores, R.id.clearEditText, "张");
        ((TextView) scores.findViewById(R.id.clearEditText)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRequests();
        assertTrue(shown(tab(scores, 1)).startsWith("张晓明\n"));
        assertFalse(shown(details).contains("李小红"));
        // Refreshing the list picks up the new mark, 4.3.
        activities.onRefresh();
        waitForRequests();
        assertEquals(4.3f, ((StarBar) row(list(activities), 2).findViewById(R.id.starBar)).getStarMark(), 0.01f);
    }

    /**
     * The Head switches to his side and sees every activity of his departments. He can delete and
     * edit a teacher's activity, delete its photo, and read its participants and scores.
     */
    @Test
    public void headManagesTheActivitiesOfHisDepartments() throws Exception {
        // The notify frame opens a popup whose person entry leads to the personal screen. Its
        // search icon asks to switch sides, and confirming opens the Head's home.
        HomeActivity home = follow(signIn("head01", "Zgj@2024"));
        click(home, R.id.frame_notify);
        click(popup(), R.id.ll_person);
        PersonalActivity personal = follow(home);
        click(personal, R.id.iv_search);
        confirm(); // 确定切换到科主任端吗？
        TeachingExerciseActivity activities = open(follow(personal));
        // those of 心内科, 普外科 and 儿科, whoever made them
        assertEquals(Arrays.asList("病例讨论：急性阑尾炎", "教学查房：慢性心力衰竭", "技能培训：心肺复苏", "小讲课：眩晕的辨证论治",
                "教学查房：腹股沟疝"), names(activities));
        // The Head may delete a row he did not make.
        assertEquals(View.VISIBLE, row(list(activities), 2).findViewById(R.id.bt_del).getVisibility());

        clickInRow(list(activities), 2, R.id.rootView); // 技能培训：心肺复苏 (act-4), the teacher's
        TeachingExerciseDetailActivity detail = follow(activities);
        assertEquals("成人心肺复苏", ((EditText) field(list(detail), "培训项目").findViewById(R.id.et_content)).getText().toString());
        fill(list(detail), "活动简介", "请穿便于活动的服装。");
        // The Head's edit is saved while the teacher stays recorded as the creator.
        save(list(detail));
        assertEquals("请穿便于活动的服装。", activity("技能培训：心肺复苏").get("activityRemark"));
        assertEquals("user-teacher01", activity("技能培训：心肺复苏").get("createUserFlow"));
        click(detail, R.id.iv_right_icon);
        AddTeacherExerciseImgActivity photos = follow(detail);
        // Item 1 of the grid, after the add tile, is actimg-3, and the viewer's delete icon
        // removes it from the store.
        clickItem(list(photos), 1); // actimg-3, the teacher's
        click(follow(photos), R.id.iv_right_icon); // the viewer's delete sends no roleId
        assertFalse(server.records("activityImages").stream().anyMatch(x -> "actimg-3".equals(x.get("imageFlow"))));
        back(detail, activities);

        clickInRow(list(activities), 2, R.id.tv_show_stu);
        ActivityStuListActivity students = follow(activities); // from /kzr/activityStuList
        assertEquals("姓名\n年级\n专业\n李小红\n2024级\n中医外科\n展开\n▼\n王芳\n2024级\n中医儿科\n展开\n▼\n没有更多数据了\n",
                shown(tab(students, 1)));
        clickInRow(list(activities), 2, R.id.tv_show_score);
        // act-4's averages as the Head sees them on the score screen.
        assertEquals("教学内容\n46.0\n教学方法\n42.0\n", shown(tab(follow(activities), 0)));
    }
}

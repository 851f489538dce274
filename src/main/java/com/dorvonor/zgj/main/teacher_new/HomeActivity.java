/*
 * Teacher home screen: shows rotation and completed-rotation student counts, an unread-message
 * dot, a seven-entry function grid and a list of guide notices. onCreate builds the views once
 * through initview, and initdata runs on every onResume and pull-down refresh. initdata sends two
 * independent OkGo requests, one for the counts and unread total and one for the notice list, and
 * their callbacks fill the fields and adapter that initview created. The unread total kept in
 * hasNotReadInfo is read again when the notification popup opens. The search toolbar is toggled
 * through the shared search flag.
 */
package com.dorvonor.zgj.main.teacher_new;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.adapter.ZhuPeiZhiNanAdapter;
import com.dorvonor.zgj.app.util.MyListView;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.student.NoticesData;
import com.dorvonor.zgj.bean.student.TipsListEntity;
import com.dorvonor.zgj.bean.teacher.IndexBean;
import com.dorvonor.zgj.main.student.MessageNoticeActivity;
import com.dorvonor.zgj.main.student.PersonalActivity;
import com.dorvonor.zgj.main.student.TipsActivity;
import com.dorvonor.zgj.main.student.TipsDetailActivity;
import com.dorvonor.zgj.main.teacher_new.exercise.TeachingExerciseActivity;
import com.dorvonor.zgj.main.teacher_new.lecture.LectureInfoActivity;
import com.dorvonor.zgj.view.ClearEditText;
import com.dorvonor.zgj.view.CustomPopupWindow;
import com.dorvonor.zgj.view.MyGridView;

import java.util.List;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Grid labels, indexed by position together with pic1 and the switch in the grid click
	 * listener, so all three must stay in the same order and length (7).
	 */
	private String[] strings = { "数据审核", "出科审核", "教学活动", "讲座信息", "学员列表", "Dops", "Mini-Cex" };
	private MyGridView gv;
	private TextView tvStu;
	private TextView tvYiChuKeStu;
	private MyListView lv;
	private TextView tvName;
	private TextView tvTitle;
	private ImageView ivHead;
	private ImageView red_point;
	private ZhuPeiZhiNanAdapter myAdapter1;
	/**
	 * Latest notice page from the second request; list clicks index into it, so it stays null
	 * until that request succeeds.
	 */
	private List<TipsListEntity> tipList;
	private String chukeStu;
	private String lunzhuanStu;
	/**
	 * Unread count as a string from the index response; parsed as an int both for the toolbar dot
	 * and for the popup dot.
	 */
	private String hasNotReadInfo;
	private Button btSearch;
	private ClearEditText clearET;
	private ImageView ivSearch;
	private LinearLayout ll;
	private CustomPopupWindow popupWindow;
	/**
	 * Paging is fixed at page 1 with 10 items; nothing here changes these values.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private PullToRefreshScrollView psc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacherhome);
		initview();
	}

	/**
	 * Reloads on every return to the screen, so the counts and unread dot reflect changes made in
	 * screens opened from here.
	 */
	public void onResume() {
		super.onResume();
		initdata();
	}

	private void initview() {
		psc = (PullToRefreshScrollView) findViewById(R.id.psc);
		// With PULL_FROM_START only the pull-down gesture is enabled; both callbacks reload the
		// same data.
		psc.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		psc.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				initdata();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				initdata();
			}
		});
		ll = (LinearLayout) findViewById(R.id.toolbar);
		clearET = (ClearEditText) findViewById(R.id.filter_edit);
		btSearch = (Button) findViewById(R.id.search_btn);
		btSearch.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.title);
		ivSearch = (ImageView) findViewById(R.id.iv_search);
		tvTitle.setText("首页");
		ivSearch.setVisibility(View.VISIBLE);// 放大镜
		ivSearch.setOnClickListener(this);// 放大镜
		// 学员人数
		tvStu = (TextView) findViewById(R.id.student_tv);
		tvYiChuKeStu = (TextView) findViewById(R.id.have_student_tv);
		// 姓名
		tvName = (TextView) findViewById(R.id.head_name_tv);
		// Greeting and avatar come from the cached user info, so they are set once here rather
		// than on each reload.
		tvName.setText("您好，" + app.getUserInfoEntity().getUserName() + "老师");
		// 头像
		ivHead = (ImageView) findViewById(R.id.head_iv);
		ivHead.setOnClickListener(this);

		// Only the exact value "男" selects the male avatar; any other value, including null, falls
		// through to the other drawable.
		if ("男".equals(app.getUserInfoEntity().getUserSex())) {
			ivHead.setImageResource(R.drawable.teacher_men);
		} else {
			ivHead.setImageResource(R.drawable.nv);
		}
		red_point = (ImageView) findViewById(R.id.iv_red_point);
		findViewById(R.id.frame_notify).setOnClickListener(this);
		// 中间的 gv
		gv = (MyGridView) findViewById(R.id.jibengongneng);
		MyAdapter myAdapter = new MyAdapter();
		gv.setAdapter(myAdapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Positions 0, 1, 5 and 6 all open StuListActivity and differ only in the "flag"
				// extra, which that screen reads to pick its list; positions 2, 3 and 4 open their
				// own screens.
				switch (position) {
				case 0:
					// 数据审核
					Intent intent = new Intent(HomeActivity.this, StuListActivity.class);
					Bundle bundle1 = new Bundle();
					bundle1.putString("flag", "sjsh");
					intent.putExtras(bundle1);
					startActivity(intent);
					break;
				case 1:
					// 出科审核
					Intent intent2 = new Intent(HomeActivity.this, StuListActivity.class);
					Bundle bundle2 = new Bundle();
					bundle2.putString("flag", "sssh");
					intent2.putExtras(bundle2);
					startActivity(intent2);
					break;
				case 2:
					// 教学活动
					TeachingExerciseActivity.startActivity(HomeActivity.this);
					break;
				case 3:
					// 讲座信息

					LectureInfoActivity.startActivity(HomeActivity.this);
					break;
				case 4:
					// 学员列表
					Intent intent5 = new Intent(HomeActivity.this, StulistFragmentActivity.class);
					startActivity(intent5);

					break;
				case 5:
					// Dops
					Intent intent6 = new Intent(HomeActivity.this, StuListActivity.class);
					Bundle bundle6 = new Bundle();
					bundle6.putString("flag", "ckkh");
					intent6.putExtras(bundle6);
					startActivity(intent6);
					break;
				case 6:
					// Mini-Cex
					Intent intent7 = new Intent(HomeActivity.this, StuListActivity.class);
					Bundle bundle7 = new Bundle();
					bundle7.putString("flag", "ckxjb");
					intent7.putExtras(bundle7);
					startActivity(intent7);
					break;

				}
			}
		});
		lv = (MyListView) findViewById(R.id.lv);
		// Starts with no data; initdata supplies the list later through setNewData.
		myAdapter1 = new ZhuPeiZhiNanAdapter(this, null);
		lv.setAdapter(myAdapter1);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 opens the full tips screen, or shows a toast when no notices are
				// loaded yet.
				if (position == 0) {
					if (tipList == null || tipList.size() == 0) {
						Toast.makeText(HomeActivity.this, "暂无更多数据!", Toast.LENGTH_LONG).show();
					} else {
						Intent tipsIntent = new Intent(HomeActivity.this, TipsActivity.class);
						startActivity(tipsIntent);
					}
				}
				if (position != 0) {
					if (tipList != null && tipList.size() > 0) {
						Intent intent = new Intent(HomeActivity.this, TipsDetailActivity.class);
						// Item positions are offset by one from tipList, e.g. tapping position 3
						// opens tipList.get(2); taps are ignored while the list is null or empty.
						intent.putExtra("recordFlow", tipList.get(position - 1).getRecordFlow());
						intent.putExtra("type", TipsDetailActivity.STUDENT_LIVE_DYNAMIC);
						startActivity(intent);
					}

				}
			}
		});

	}

	private void initdata() {
		// 初始化状况数据
		String url = String.format("https://app-server.example:8000/jszyapp/res/jszy/teacher/index?userFlow=%s",
				app.getUserInfoEntity().getUserFlow());
		// Requests are tagged with this activity, so they can be found or cancelled by that tag.
		OkGo.<IndexBean>get(url).tag(this).execute(new SimpleJsonCallBack<IndexBean>() {
			@Override
			public void onSuccess(Response<IndexBean> response) {

				IndexBean entity = response.body();
				// 轮转学员
				String isCurrent = entity.getIsCurrent();
				lunzhuanStu = "轮转学员： " + isCurrent;
				tvStu.setText(lunzhuanStu);
				String isSch = entity.getIsSch();
				chukeStu = "已出科学员: " + isSch;
				tvYiChuKeStu.setText(chukeStu);
				hasNotReadInfo = entity.hasNotReadInfo;
				// The dot shows only for a count above zero; a non-numeric or null value makes
				// parseInt throw here.
				if (Integer.parseInt(hasNotReadInfo) > 0) {
					red_point.setVisibility(View.VISIBLE);
				} else {
					red_point.setVisibility(View.GONE);

				}
			}

			@Override
			public void onFinish() {
				// Only this request ends the pull-to-refresh animation; it runs whether the
				// request succeeds or fails.
				psc.onRefreshComplete();
			}
		});
		// 初始化带教指南
		HttpParams params = new HttpParams();
		// An empty title with page 1, size 10 and the stored role id fetches the first page of
		// notices for this user.
		params.put("noticeTitle", "");
		params.put("userFlow", app.getUserInfoEntity().getUserFlow());
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		params.put("roleId", SPUtil.getRoleId());

		OkGo.<NoticesData>post("https://app-server.example:8000/jszyapp/res/jszy/getZhupeiNotices").tag(this)
				.params(params)
				.execute(new SimpleJsonCallBack<NoticesData>() {

					@Override
					public void onSuccess(Response<NoticesData> response) {

						NoticesData entity = response.body();
						tipList = entity.getDatas();
						// The adapter receives the same list object kept in tipList, so click
						// indexes and displayed rows line up.
						myAdapter1.setNewData(tipList);
						myAdapter1.notifyDataSetChanged();
					}
				});

	}

	/**
	 * Grid adapter that inflates a fresh item view for every position without reusing convertView;
	 * label and icon are taken from strings and pic1 at the same index.
	 */
	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return strings.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View inflate = View.inflate(HomeActivity.this, R.layout.item_gongneng, null);
			ImageView iv = (ImageView) inflate.findViewById(R.id.iv_gongneng);
			TextView tv = (TextView) inflate.findViewById(R.id.tv_gongneng);
			tv.setText(strings[position]);
			iv.setImageResource(pic1[position]);
			return inflate;
		}
	}

	/**
	 * Icons for the grid, in the same order as strings; both arrays must have the same length or
	 * getView goes out of bounds.
	 */
	int[] pic1 = { R.drawable.ic_sjsh_t, R.drawable.ic_cksh_t, R.drawable.ic_jxhd_t, R.drawable.ic_jzxx_t,
			R.drawable.ic_xylb_t, R.drawable.ic_dops, R.drawable.ic_minicex };

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frame_notify:
			showPopWindow();
			break;
		case R.id.head_iv:
			Intent intent = new Intent(this, PersonalInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.search_btn:
			String name = clearET.getText().toString().trim();
			// An empty or whitespace-only name shows a toast and leaves the toolbar as is.
			if (TextUtils.isEmpty(name)) {
				Toast.makeText(this, "请输入学生姓名!", Toast.LENGTH_SHORT).show();
			} else {
				Intent searchIntent = new Intent(this, SeachStuListActivity.class);
				searchIntent.putExtra("stuName", name);
				startActivity(searchIntent);
				// After starting the search the toolbar is hidden and the flag flipped, so the
				// next icon tap opens it again.
				ll.setVisibility(View.GONE);
				search = !search;
			}
			break;
		// search is true while the toolbar is hidden: a tap shows it and clears the flag, the next
		// tap hides it and sets the flag again.
		case R.id.iv_search:
			if (search) {
				ll.setVisibility(View.VISIBLE);
				search = !search;
			} else {
				ll.setVisibility(View.GONE);
				search = !search;
			}
			break;

		default:
			break;
		}
	}

	private void showPopWindow() {
		// The popup is built once and reused; only its red dot and click handlers are refreshed on
		// each open.
		if (popupWindow == null) {
			CustomPopupWindow.Builder builder = new CustomPopupWindow.Builder(this);
			builder.setContentView(R.layout.whitepopwindow);
			popupWindow = builder.builder();
			View rootview = popupWindow.findViewById(R.id.rootview);
			rootview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
		}
		LinearLayout toPerson = (LinearLayout) popupWindow.findViewById(R.id.ll_person);
		LinearLayout toTongZhi = (LinearLayout) popupWindow.findViewById(R.id.ll_tongzhi);
		View viewById = popupWindow.findViewById(R.id.iv_red_point);
		// The null check covers opening the popup before the first index response arrives; the dot
		// is then hidden.
		if (hasNotReadInfo != null && Integer.parseInt(hasNotReadInfo) > 0) {
			viewById.setVisibility(View.VISIBLE);
		} else {
			viewById.setVisibility(View.GONE);
		}
		toPerson.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				Intent intent = new Intent(HomeActivity.this, PersonalActivity.class);
				startActivity(intent);
			}
		});
		toTongZhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				Intent intent = new Intent(HomeActivity.this, MessageNoticeActivity.class);
				intent.putExtra("isDoctor", "");
				startActivity(intent);
			}
		});
		// Anchored below the bar view with a horizontal offset of 10 and no vertical offset.
		popupWindow.showAsDropDown(findViewById(R.id.bar), false, 10, 0);
	}

	/**
	 * Time of the last back press that showed the exit toast; 0 means none yet.
	 */
	private long exitTime = 0;
	/**
	 * Tracks the search toolbar toggle; true means the next icon tap shows it.
	 */
	boolean search = true;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Double-press to exit: a press at time T shows the toast and stores T; a second press
			// within 2000 ms, e.g. at T+1500, finishes and ends the process, while one at T+2500
			// just shows the toast again.
			if (System.currentTimeMillis() - exitTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			// Returning true consumes the back press so the default handling does not also close
			// the screen.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

/*
 * Runs the teacher's home screen: a DragLayout side menu next to a main area that holds
 * student-list tab fragments and a name search. initMainContent must run before initLeftContent,
 * because it sets sp and iv_pop, which the notice poll and the menu adapter both use. getNotice
 * polls the server's to-do count every 60 seconds. When that count exceeds the one saved in
 * SharedPreferences, noticeCount turns positive and MyAdapter shows red markers on the menu row
 * and on iv_pop until that row is tapped. Tab switches go through switchContent, searches go
 * through each fragment's getObj and getData, and onDestroy stops the poll.
 */
package com.dorvonor.zgj.main.teacher;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.nineoldandroids.view.ViewHelper;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.MyListView;
import com.dorvonor.zgj.app.util.Utils;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.fragment.teacher.DeptFragment_Entering_T;
import com.dorvonor.zgj.fragment.teacher.DeptFragment_Exited_T;
import com.dorvonor.zgj.fragment.teacher.DeptFragment_NotEnter_T;
import com.dorvonor.zgj.main.student.AboutActivity;
import com.dorvonor.zgj.main.student.LoginActivity;
import com.dorvonor.zgj.main.student.NoticeActivity;
import com.dorvonor.zgj.main.student.PersonalActivity;
import com.dorvonor.zgj.view.ClearEditText;
import com.dorvonor.zgj.view.DragLayout;
import com.dorvonor.zgj.view.DragRelativeLayout;


/** 导师侧边栏
 * 
 *
 */
@SuppressLint("HandlerLeak")
public class SlidingActivity_T extends BaseActivity implements View.OnClickListener
{
	
	private MyListView mLeftList;
	private ImageView mHeader;
	private View mBtRight;
	private DragLayout mDragLayout;
	private ClearEditText clearText;
	private SharedPreferences sp;
	private LinearLayout ll_search;
	public ImageView iv_pop;
	/**
	 * True while the search bar is hidden. Each tap on the right header button shows or hides the
	 * bar and then flips this value.
	 */
	private boolean flag=true;
	private Button search_btn;
	private RelativeLayout rl_layout;
	
	/**
	 * main固定内容部分
	 */
	private RadioButton btn_entering;	//在读
	private RadioButton btn_notentering;//未读
	private RadioButton btn_exited;		//已出
	private DeptFragment_Entering_T entering;
	private DeptFragment_NotEnter_T notEnter;
	private DeptFragment_Exited_T exited;
	private MyAdapter myAdapter;
	/**
	 * A value above zero means there are unseen to-do items. The poll sets it to 1, and tapping
	 * the to-do menu row resets it to -1.
	 */
	private int noticeCount=-1;
	/**
	 * Set by MyAdapter while it draws row 1, then applied to iv_pop for every row it draws, so it
	 * carries the latest row-1 result.
	 */
	private boolean red=false;
	/**
	 * Kept so onDestroy can cancel the poll, which reposts itself.
	 */
	private Handler noticeHandler;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉ActionBar
		setContentView(R.layout.activity_sliding);
		// removeRestoredFragments runs only when there is saved state, and before initMainContent
		// adds the first tab fragment to frame_main.
		if (arg0 != null) {
			removeRestoredFragments(R.id.frame_main);
		}
		initMainContent();
		initLeftContent();
		AQuery activityQuery = new AQuery(this);
		getNotice(activityQuery);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
	}
	
	/**轮询待办事项
	 * @param activityQuery
	 */
	public void getNotice(final AQuery activityQuery){

		// The Handler is bound to the calling thread, which is the main thread when called from
		// onCreate, so the runnable and its reposts run there.
		final Handler handler = new Handler();
		noticeHandler = handler;
		Runnable runable = new Runnable() {
			@Override
			public void run() {
				
				String url = String
						.format("http://training.example/pdapp/res/stdp/noticeCount?userFlow=%s&roleId=%s",
								app.getUserInfoEntity().getUserFlow(),app.getUserInfoEntity().getRoleId());
				AjaxCallback<BaseData> callback =new AjaxCallback<BaseData>(){

					@Override
					public void callback(String url, BaseData responseData, AjaxStatus status) {
						
						if (responseData != null
								&& status.getCode() == 200
								&& responseData.getResultId() == 200) {

							// Only a rise above the saved count raises the marker. If 3 is saved
							// and the server sends 5, then 5 is saved and noticeCount becomes 1; a
							// later 5 changes nothing. After a drop to 2, the marker returns only
							// once the count passes 5.
							if (responseData.getDataCount()>sp.getInt("Notice", 0)) {
								sp.edit().putInt("Notice", responseData.getDataCount()).commit();
								// The adapter update is posted to the UI thread because it redraws
								// list views.
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										noticeCount=1;
										myAdapter.notifyDataSetChanged();
									}
								});
								
							}
						} else if (responseData != null) {
							Toast.makeText(getApplicationContext(),responseData.getResultType(), Toast.LENGTH_LONG).show();
						} else {
							Log.d("TAG", "noticeCount: " + status.getCode());
						}
		            }
				};
				callback.url(url).type(BaseData.class);
				 activityQuery.progress(Utils.createDialog(getApplicationContext(),"获取数据中...")).transformer(t).ajax(app.createNoHead(callback));
				 // Reposting from inside run keeps the poll going every 60 seconds until onDestroy
				 // clears the handler; even the first request waits a full interval.
				 handler.postDelayed(this, 60000);
			}
		};
		handler.postDelayed(runable, 60000);
	}
	
	private void initMainContent() {
		final ImageView imageView = (ImageView) findViewById(R.id.main_user);
		// Switches the avatar to R.drawable.nv when the user's sex is "女"; otherwise the layout's
		// image is kept.
		if(app.getUserInfoEntity().getUserSex().equals("女")){
			imageView.setImageResource(R.drawable.nv);
		}
		mDragLayout = (DragLayout) findViewById(R.id.dsl);
		ll_search = (LinearLayout) findViewById(R.id.ll_search);
		clearText = (ClearEditText) findViewById(R.id.filter_edit);
		clearText.setHint("请输入学员名称");
		
		search_btn = (Button) findViewById(R.id.search_btn);
		search_btn.setOnClickListener(this);
		
		iv_pop = (ImageView) findViewById(R.id.iv_pop);
		
		mDragLayout.setDragListener(mDragListener);
		DragRelativeLayout mMainView = (DragRelativeLayout) findViewById(R.id.rl_main);
		mMainView.setDragLayout(mDragLayout);

		mHeader = (ImageView) findViewById(R.id.iv_head);
		final TextView title=(TextView) findViewById(R.id.title);
		title.setText("学员列表");
		mHeader.setOnClickListener(this);


		mBtRight = findViewById(R.id.iv_head_right);
		mBtRight.setOnClickListener(this);
		// sp must exist before the first poll reads it. The poll is started later in onCreate and
		// first fires after 60 seconds.
		sp= getSharedPreferences("Notice", Context.MODE_PRIVATE);
		
		// Long-pressing the header calls mDragLayout.switchScaleEnable and returns true, consuming
		// the event.
		mHeader.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View arg0)
			{
				mDragLayout.switchScaleEnable();
				return true;
			}
		});
		initRadioButton();
	}
	
	/**
	 * 设置RadioButton
	 */
	private void initRadioButton() {
		btn_entering = (RadioButton) findViewById(R.id.btn_entering);
		btn_entering.setSelected(true);
		// switchContent(1) runs before the other two buttons are looked up and before any listener
		// is set, so the first tab appears without a checked-change event.
		switchContent(1);
		
		btn_notentering = (RadioButton) findViewById(R.id.btn_notentering);
		// The not-entered tab is hidden, so only the first and exited tabs can be picked.
		btn_notentering.setVisibility(TextView.GONE);
		
		btn_exited = (RadioButton) findViewById(R.id.btn_exited);
		
		
		btn_entering.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if(isChecked) {
					btn_entering.setSelected(true);
					btn_notentering.setSelected(false);
					btn_exited.setSelected(false);
					switchContent(1);
				}
			}
			
		});
		
		btn_notentering.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if(isChecked) {
					btn_notentering.setSelected(true);
					btn_entering.setSelected(false);
					btn_exited.setSelected(false);
					switchContent(2);
				}
			}
			
		});
		
		btn_exited.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if(isChecked) {
					btn_exited.setSelected(true);
					btn_entering.setSelected(false);
					btn_notentering.setSelected(false);
					switchContent(3);
				}
			}
			
		});
	}
	
	/**
	 * A count of 1 to 3 picks the tab, and 0 only hides them all. A fragment is added on first
	 * use; on later visits it is shown and reloaded with getData(-1), so every visit after the
	 * first refetches.
	 */
	public void switchContent(int count) {
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		
		// Hiding everything first leaves only the chosen fragment visible in the shared frame_main
		// container.
		hideAllFragment(transaction);
		
		switch(count) {
		case 0:
			break;
		case 1://在册
			if(entering == null) {
				entering = new DeptFragment_Entering_T();
				transaction.add(R.id.frame_main, entering);
			}else{
				transaction.show(entering);
				entering.getData(-1);
			}
			break;
		case 2://未入
			if(notEnter == null) {
				notEnter = new DeptFragment_NotEnter_T();
				transaction.add(R.id.frame_main, notEnter);
			}else{
				transaction.show(notEnter);
				notEnter.getData(-1);
			}
			break;
		case 3://已出
			if(exited == null) {
				exited = new DeptFragment_Exited_T();
				transaction.add(R.id.frame_main, exited);
			}else{
				transaction.show(exited);
				exited.getData(-1);
			}
			break;
		}
		transaction.commit();
	}
	
	/**
	 * Only fragments already created are hidden; fragments never opened are skipped.
	 */
	private void hideAllFragment(FragmentTransaction transaction) {
		if(entering != null) {
			transaction.hide(entering);
		}
		if(exited != null) {
			transaction.hide(exited);
		}
		if(notEnter != null) {
			transaction.hide(notEnter);
		}
	}

	private void initLeftContent() {
		mLeftList = (MyListView) findViewById(R.id.lv_left);
		TextView tv_name = (TextView) findViewById(R.id.tv_name);
		tv_name.setText(app.getUserInfoEntity().getUserName());
		myAdapter = new MyAdapter();
		mLeftList.setAdapter(myAdapter);
		mLeftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row 0 opens PersonalActivity, row 1 the to-do list, row 2 the about page, and
				// row 3 asks to log out.
				if(position == 0) {
					Intent intent = new Intent(SlidingActivity_T.this, PersonalActivity.class);
					startActivity(intent);
				}
				
				if(position == 1) {
					// Opening the to-do list clears the marker. The count saved in sp stays, so
					// the same items do not raise the marker again.
					noticeCount=-1;
					myAdapter.notifyDataSetChanged();
					Intent intent = new Intent(SlidingActivity_T.this, NoticeActivity.class);
					startActivity(intent);
				}
				if(position == 2) {
					Intent intent = new Intent(SlidingActivity_T.this, AboutActivity.class);
					startActivity(intent);
				}
				if(position == 3) {
					new AlertDialog.Builder(SlidingActivity_T.this).setTitle("系统提示")
							.setMessage("确定要注销吗？")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// On confirm, app.cancell runs before LoginActivity starts and
									// this screen finishes.
									app.cancell();
									Intent intent = new Intent(
											SlidingActivity_T.this, LoginActivity.class);
									startActivity(intent);
									finish();
								}
							}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).show();
				}
			}
		});
		
	}

	
	private DragLayout.OnDragListener mDragListener = new DragLayout.OnDragListener()
	{
		@Override
		public void onOpen()
		{
		}
		@Override
		public void onClose()
		{
			// Closing the menu shakes the header and clears the right button's selected state.
			shakeHeader();
			mBtRight.setSelected(false);
		}
		@Override
		public void onDrag(float percent)
		{
			Log.d("TAG", "onDrag: " + percent);
			// The header and iv_pop fade as the menu opens. At percent 0.25 both have alpha 0.75,
			// and a fully open menu makes them invisible.
			ViewHelper.setAlpha(mHeader, 1 - percent);
			ViewHelper.setAlpha(iv_pop, 1-percent);
		}
		@Override
		public void onStartOpen(DragLayout.Direction direction)
		{
		}

	};
	@Override
	public void onClick(View v)
	{
		// Any exception from these branches is printed and not rethrown.
		try {
			switch ( v.getId()) {
			case R.id.iv_head:
				mDragLayout.open(true);
				break;
			case R.id.iv_head_right:
				InputMethodManager im = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				// Showing the bar makes the text box focusable, focuses it and requests the soft
				// keyboard for it.
				if(flag){
					ll_search.setVisibility(View.VISIBLE);
			
					clearText.setFocusable(true);						  
					clearText.setFocusableInTouchMode(true);
					clearText.requestFocus();
					im.showSoftInput(clearText, 0);

				}else{
					// Hiding the bar clears the text and the selected tab's doctorName filter,
					// then reloads that tab with getData(-1).
					ll_search.setVisibility(View.GONE);
					clearText.setText("");
					im.hideSoftInputFromWindow(clearText.getWindowToken(), 0);  
					if(btn_entering.isSelected()){
						entering.getObj().put("doctorName", "");
						entering.getData(-1);
					}
					if(btn_exited.isSelected() && btn_exited.isSelected()){
						exited.getObj().put("doctorName", "");
						exited.getData(-1);
					}
					if(btn_notentering.isSelected() && btn_notentering.isSelected()){
						notEnter.getObj().put("doctorName", "");
						notEnter.getData(-1);
					}
				}
				
				// The selected state is set from flag before flag flips, so the button is selected
				// while the bar is shown.
				mBtRight.setSelected(flag);
				flag=flag?false:true;
			
				break;
				
			case R.id.search_btn:
				// The trimmed text becomes the doctorName filter on the selected tab's fragment,
				// which then reloads with getData(-1).
				String doctorName = clearText.getText().toString().trim();
				
				if(btn_entering.isSelected()){
					entering.getObj().put("doctorName",doctorName );
					entering.getData(-1);
					}
				
				if(btn_exited.isSelected()){
					exited.getObj().put("doctorName", doctorName);
					exited.getData(-1);
				}
				
				if(btn_notentering.isSelected()){
					
					notEnter.getObj().put("doctorName", doctorName);
					notEnter.getData(-1);
				}
				
				break;
		
			}
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
	}
	
	private void shakeHeader()
	{
		mHeader.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
	}
	
	
	
	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Four fixed rows, matching the four positions in the item click handler. Row 0 keeps
			// left_item's default text and icon.
			return 4;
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
			// A new row is inflated on every call; convertView is not reused.
			View view = View.inflate(getApplicationContext(),
					R.layout.left_item, null);
			TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
			ImageView red_bg = (ImageView) view.findViewById(R.id.red_bg);
			ImageView icon_left = (ImageView) view.findViewById(R.id.icon_left);
			if (position == 1) {
				if(noticeCount>0){
					red_bg.setVisibility(View.VISIBLE);
					red=true;
				}else{
					red_bg.setVisibility(View.INVISIBLE);
					red=false;
				}
				tv_info.setText("待办事项");
				icon_left.setImageResource(R.drawable.todo);
			}
			if (position == 2) {
				tv_info.setText("关于我们");
				icon_left.setImageResource(R.drawable.about);
			}
			if (position == 3) {
				tv_info.setText("注销登录");
				icon_left.setImageResource(R.drawable.logout);
			}
			// Runs for every row, so iv_pop follows red as last set by row 1.
			if(red){
				iv_pop.setVisibility(View.VISIBLE);
			}else{
				iv_pop.setVisibility(View.INVISIBLE);
			}
			return view;
		}

	}



	@Override
	protected void onDestroy() {
		if (noticeHandler != null) {
			// Removing all pending posts stops the 60-second poll.
			noticeHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		// Back first closes a menu that is open or partly open. Only when the menu is closed does
		// it ask to exit through app.exit.
		if (mDragLayout.getStatus() != DragLayout.Status.Close){
			mDragLayout.close();
		} else {
			AlertDialog.Builder builder=Utils.createAlertDialog(this, "提示","您确定要退出吗?", new DialogInterface.OnClickListener() {
	            
	            @Override
	            public void onClick(DialogInterface dialog, int whichButton) {
	               app.exit();
	            }
	        }, null);
	        builder.show();
			
		}

	}
}

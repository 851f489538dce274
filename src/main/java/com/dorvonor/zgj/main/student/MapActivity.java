/*
 * Shows the device's position on a 2D AMap map and lists nearby points of interest so the user can
 * pick one as an address. onCreate sets up the map and the list, then initLoc sets up a one-shot,
 * high-accuracy location client and makes the activity the map's location source. Each successful
 * fix recenters the map, passes the fix to the map's listener, and starts an asynchronous POI
 * search within 2000 metres in the fix's city. onPoiSearched fills the list through Myadapter.
 * Tapping a row stores the item's snippet on the app object, returns it in the "title" extra with
 * result code 100, and closes the screen.
 */
package com.dorvonor.zgj.main.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.overlay.PoiOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;

import java.util.List;

public class MapActivity extends BaseActivity implements LocationSource, AMapLocationListener, PoiSearch.OnPoiSearchListener, AdapterView.OnItemClickListener {

    private MapView mMapView = null;
    /**
     * City name from the most recent successful fix; doSearchQuery uses it as the search region,
     * and onLocationChanged sets it before starting each search.
     */
    private String city;
    /**
     * Query of the most recent search; onPoiSearched ignores results whose query doesn't equal it,
     * so a late response to an older search does not replace the list.
     */
    private PoiSearch.Query query;
    private ListView lv;
    private PoiResult poiResult;
    /**
     * Items of the latest accepted search page; onItemClick indexes this list with the tapped row
     * position.
     */
    private List<PoiItem> poiItems;
    private PoiSearch poiSearch;
    private PoiOverlay poiOverlay;
    /**
     * Pipe-separated list of POI category names passed as the search type in doSearchQuery, so
     * only places in these categories are returned.
     */
    private String deepType = "风景名胜|商务住宅|政府机构及社会团体|交通设施服务|公司企业|道路附属设施|地名地址信息";
    private Myadapter myadapter;
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Listener handed over by the map in activate and cleared in deactivate; onLocationChanged
     * does nothing while it is null, so fixes only move the map and trigger searches while the
     * location layer is active.
     */
    private LocationSource.OnLocationChangedListener mListener = null;
    private boolean isFirstLoc = true; // 是否首次定位

    private AMap amap; // 高德地图


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapview);
        mMapView = (MapView) findViewById(R.id.map);
        // The MapView must get onCreate with the saved state before getMap is called; the other
        // lifecycle methods below forward the matching calls to it.
        mMapView.onCreate(savedInstanceState);
        if (amap == null) {
            amap = mMapView.getMap();
        }

        lv = (ListView) findViewById(R.id.lv);
        // The empty layout shows until a search returns a non-empty page.
        lv.setEmptyView(View.inflate(this, R.layout.empty_view, null));

        lv.setOnItemClickListener(this);

        // Runs after amap is set, because initLoc reads the map's UI settings and registers the
        // location source on it.
        initLoc();

    }

    /**
     * 初始化定位SDK，以及UI界面SDK
     */
    private void initLoc() {

        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        // With setOnceLocation(true) below, each startLocation call yields a single fix, so every
        // start in initLoc, activate or onResume leads to one map move and one new POI search.
        mLocationOption = new AMapLocationClientOption();
        // 设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        // 设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        // 设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        // 设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        UiSettings mUiSettings;//定义一个UiSettings对象
        mUiSettings = amap.getUiSettings();//实例化UiSettings类对象

        // Registering this activity as the location source makes the map call activate once the
        // my-location layer is enabled, which stores the listener that fixes are passed to.
        amap.setLocationSource(this);
        mUiSettings.setMyLocationButtonEnabled(true);
        amap.setMyLocationEnabled(true);

        // Locating may start before activate has run; a fix that arrives while mListener is still
        // null is dropped by onLocationChanged.
        mLocationClient.startLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 退出时销毁定位
        mMapView.onDestroy();
        mLocationClient.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Requests a fresh one-shot fix each time the screen comes back to the foreground, which
        // also reruns the nearby search.
        mLocationClient.startLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        // 停止定位
        mLocationClient.stopLocation();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are handled only while the map listener is set; an error code of 0 marks success,
        // and anything else is logged with its code and info and shown as a toast.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                amapLocation.getAddress();
                amapLocation.getCountry();
                amapLocation.getProvince();
                // The city is kept for doSearchQuery, which is called below with this fix's
                // coordinates.
                city = amapLocation.getCity();
                amapLocation.getDistrict();
                amapLocation.getStreet();
                amapLocation.getStreetNum();
                amapLocation.getCityCode();
                amapLocation.getAdCode();

                // Zooms to level 20 and then centers on the fix, so the map shows the user's close
                // surroundings.
                amap.moveCamera(CameraUpdateFactory.zoomTo(20));
                amap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude())));

                // Handing the fix to the map's listener draws the my-location marker.
                mListener.onLocationChanged(amapLocation);

                doSearchQuery(amapLocation.getLatitude(),amapLocation.getLongitude());

            } else {
                String errText = "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo();
                Log.e("AmapError",errText);
                Toast.makeText(getApplicationContext(), "定位失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds a marker at the fix with a drawable icon, the concatenated country-to-street-number
     * address as title, a fixed snippet and a period of 60.
     */
    private MarkerOptions getMarkerOptions(AMapLocation loc) {
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.dingwei));
        options.position(new LatLng(loc.getLatitude(), loc.getLongitude()));

            StringBuffer  builder = new StringBuffer();
        builder.append(loc.getCountry() + loc.getProvince() + loc.getCity() + loc.getDistrict() + loc.getStreet() + loc.getStreetNum());
        options.title(builder.toString());
        options.snippet("这里好火");
        options.period(60);
        return options;
    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Called by the map when its my-location layer is enabled; keeps the listener so
        // onLocationChanged can pass fixes back, then asks for a fix.
        mListener = onLocationChangedListener;
        mLocationClient.startLocation();
    }

    @Override
    public void deactivate() {
        // Clears the listener so later fixes are ignored, then stops and releases the client and
        // drops the reference.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * POI信息查询
     */

    protected void doSearchQuery(double latitude,double longitude) {
        // An empty keyword with the category list searches by type only, within the city taken
        // from the last fix.
        query = new PoiSearch.Query("", deepType, city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查第一页

        LatLonPoint lp = new LatLonPoint(latitude,longitude);
        // A new PoiSearch object is created for each query; its result arrives in onPoiSearched.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(lp, 2000));// 设置搜索区域为以lp点为圆心，其周围2000米范围
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // 1000 表示搜索成功
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    poiItems = poiResult.getPois();// 取得第一页的poiitem数据
                    poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有搜索关键字相关的城市信息

                    // Only a non-empty page replaces the adapter; otherwise the list keeps
                    // whatever it was showing.
                    if (poiItems != null && poiItems.size() > 0) {
                         // The adapter is backed by the same list as poiItems, so row positions
                         // match the indexes onItemClick uses.
                         myadapter = new Myadapter(poiItems,this);
                        lv.setAdapter(myadapter);
                        myadapter.notifyDataSetChanged();
                    }

                } else {
                    Log.d("test","无结果");
                }
            }
        } else {
            Log.d("test","无结果");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Caches a row's two text views so recycled rows skip findViewById.
     */
    private static  class ViewHolder{
        TextView tv1;
        TextView tv2;
    }
    /**
     * Shows each POI's title in the first text view and its snippet in the second; a null item
     * shows empty text in both.
     */
    private class Myadapter extends BaseAdapter {

        private List<PoiItem> poiItems;
        private Context context;

        public Myadapter(List<PoiItem> poiItems, Context context) {
            this.poiItems = poiItems;
            this.context = context;
        }

        @Override
        public int getCount() {
            return poiItems == null ? 0 : poiItems.size();
        }

        @Override
        public Object getItem(int position) {
            return poiItems == null ? null : poiItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are not used; every row reports 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Only new rows are inflated and tagged with a holder; recycled rows reuse the holder
            // from their tag.
            if (convertView == null) {
                convertView = View.inflate(MapActivity.this,
                        R.layout.item_map, null);

                holder = new ViewHolder();
                holder.tv1 = (TextView) convertView
                        .findViewById(R.id.tv1);
                holder.tv2 = (TextView) convertView
                        .findViewById(R.id.tv2);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();

            }

            PoiItem poiItem = poiItems.get(position);

            holder.tv1.setText(poiItem==null?"":poiItem.getTitle());
            holder.tv2.setText(poiItem==null?"":poiItem.getSnippet());
            return convertView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions index poiItems directly because the adapter shows that same list in order.
            PoiItem poiItem = poiItems.get(position);
            Intent intent = new Intent();
            intent.putExtra("title",poiItem.getSnippet());
            app.setAddress(poiItem.getSnippet());
            // The caller receives result code 100 with the snippet in the "title" extra, and the
            // app object keeps the same snippet as the address.
            setResult(100,intent);
            finish();
    }
}

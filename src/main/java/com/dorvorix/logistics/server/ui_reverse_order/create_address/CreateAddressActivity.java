/*
 * Collects a contact name, phone, a four-level province, city, area and town choice, a detail
 * address and an optional organisation name, then asks the presenter to create the address. With
 * type 1 each level is fetched from the presenter on demand; any other type loads the whole tree
 * in one call and fills local caches. Choosing an item at one level clears the levels below and
 * cascades to the first entry of the next level, so the four selected fields always describe one
 * chain. The presenter calls back into the on…Success and on…Fail methods, and a successful
 * creation returns the new record to the calling activity.
 */
package com.dorvorix.logistics.server.ui_reverse_order.create_address;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.BaseActionBarActivity;
import com.dorvorix.logistics.server.ui_reverse_order.request_do.CreateAddressRequestDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.AllReceiveAddressResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.AreaResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.ChooseHistoryAddressResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.CityResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.ProvinceResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.TownResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.views.adapter.SimpleSpinnerAdapter;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateAddressActivity extends BaseActionBarActivity implements CreateAddressContract.View {
    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.et_input_name)
    EditText etInputName;
    @BindView(R.id.et_input_mobile)
    EditText etInputMobile;
    @BindView(R.id.spn_choose_province)
    Spinner spnChooseProvince;
    @BindView(R.id.spn_choose_city)
    Spinner spnChooseCity;
    @BindView(R.id.spn_choose_area)
    Spinner spnChooseArea;
    @BindView(R.id.spn_choose_town)
    Spinner spnChooseTown;
    @BindView(R.id.et_input_detail_address)
    EditText etInputDetailAddress;
    @BindView(R.id.et_input_org_name)
    EditText etInputOrgName;
    @BindView(R.id.btn_confirm_create_address)
    Button btnConfirmCreateAddress;

    /**
     * Built in initData with this activity as both context and view, so every presenter callback
     * lands on the methods below.
     */
    private CreateAddressContract.Presenter mPresenter;

    /**
     * Source for the province spinner; replaced by onGetProvinceSuccess, or rebuilt from the full
     * tree by onGetAllReceiveAddressSuccess.
     */
    private List<ProvinceResultDO.Model> currentProvinceList;
    /**
     * Caches keyed by the parent's id, filled either from the full tree or from per-level fetches.
     * A parent already present is rendered from the cache instead of being fetched again.
     */
    private Map<Long, List<CityResultDO.Model>> cityListMap;
    private Map<Long, List<AreaResultDO.Model>> areaListMap;
    private Map<Long, List<TownResultDO.Model>> townListMap;

    /**
     * The current chain of choices; null means that level is unset. validateInput refuses to
     * submit unless all four are non-null.
     */
    private ProvinceResultDO.Model selectedProvince;
    private CityResultDO.Model selectedCity;
    private AreaResultDO.Model selectedArea;
    private TownResultDO.Model selectedTown;

    /**
     * Chooses the loading path in initView and the fetch-on-demand branches below, and is sent
     * unchanged as the request's type.
     */
    private int addressType = 1;//表示是增加收件地址 or 发件地址
    private SimpleSpinnerAdapter ssaProvince;
    private SimpleSpinnerAdapter ssaCity;
    private SimpleSpinnerAdapter ssaArea;
    private SimpleSpinnerAdapter ssaTown;

    @Override
    protected void initData() {
        // Falls back to 1 when the launching intent has no "type" extra.
        addressType = getIntent().getIntExtra("type", 1);
        mPresenter = new CreateAddressContract.Presenter(this, this);

        currentProvinceList = new ArrayList<>();
        cityListMap = new HashMap<>();
        areaListMap = new HashMap<>();
        townListMap = new HashMap<>();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_create_address);
    }

    @Override
    protected void initView() {
        actionBar.setText("\u65b0\u589e\u5730\u5740");
        ssaProvince = new SimpleSpinnerAdapter(mActivity, false);
        spnChooseProvince.setAdapter(ssaProvince);
        ssaCity = new SimpleSpinnerAdapter(mActivity, false);
        spnChooseCity.setAdapter(ssaCity);
        ssaArea = new SimpleSpinnerAdapter(mActivity, false);
        spnChooseArea.setAdapter(ssaArea);
        ssaTown = new SimpleSpinnerAdapter(mActivity, false);
        spnChooseTown.setAdapter(ssaTown);
        // Type 1 starts with the province level alone and fetches deeper levels as they are
        // chosen. Other types load everything up front, and later selections never reach the
        // presenter.
        if (1 == addressType) {
            mPresenter.getProvinceList();
        } else {
            mPresenter.getAllReceiveAddress();
        }
    }

    @Override
    public void onGetAllReceiveAddressSuccess(List<AllReceiveAddressResultDO.Province> provinces) {
        // Province list and caches are rebuilt from the tree; the caches are not cleared first, so
        // entries from an earlier load stay unless overwritten by the same id.
        currentProvinceList.clear();
        for (AllReceiveAddressResultDO.Province province : provinces) {//省
            // A province with no name or no children is left out entirely, so it never appears in
            // the spinner.
            if (null == province || null == province.getName() || null == province.getChildren()) {
                continue;
            }

            currentProvinceList.add(province);
            List<CityResultDO.Model> cityList = new ArrayList<>();
            for (AllReceiveAddressResultDO.City city : province.getChildren()) {//市
                if (null == city) {
                    continue;
                }
                cityList.add(city);
                // A city without children gets no areaListMap entry; selectCity then clears the
                // area and town spinners, and with this type it fetches nothing.
                if (null != city.getChildren()) {
                    List<AreaResultDO.Model> areaList = new ArrayList<>();
                    for (AllReceiveAddressResultDO.Area area : city.getChildren()) {//区
                        if (null == area) {
                            continue;
                        }
                        areaList.add(area);
                        if (null != area.getChildren()) {
                            List<TownResultDO.Model> townList = new ArrayList<>();
                            for (AllReceiveAddressResultDO.Town town : area.getChildren()) {//镇
                                if (null == town) {
                                    continue;
                                }
                                townList.add(town);
                            }
                            // Example: province 1 holding city 2, which holds area 3 with towns 4
                            // and 5, leaves cityListMap {1:[2]}, areaListMap {2:[3]} and
                            // townListMap {3:[4,5]}. The cascade from setProvinceListData then
                            // ends with selectedTown set to town 4.
                            townListMap.put(area.getId(), townList);
                        }
                    }
                    areaListMap.put(city.getId(), areaList);
                }
            }
            cityListMap.put(province.getId(), cityList);
        }
        setProvinceListData();
    }

    @Override
    public void onGetAllReceiveAddressFail(String message) {
        ToastUtils.show(DataValidator.emptyStringConverter(message));
    }

    /**
     * Fills the province spinner from currentProvinceList and selects the first entry, which
     * cascades down to town when the caches hold data.
     */
    private void setProvinceListData() {
        ArrayList<String> names = new ArrayList<>();
        for (ProvinceResultDO.Model model : currentProvinceList) {
            if (null != model) {
                names.add(model.getName());
            }
        }
        ssaProvince.setData(names);
        // Attaching a new listener replaces the previous one, so repeated loads do not stack
        // handlers.
        spnChooseProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectProvince(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Explicitly selects index 0 so that the lower levels are filled without waiting for user
        // input.
        selectProvince(0);
    }

    private void selectProvince(int position) {
        // An out-of-range position, including any position on an empty list, leaves every
        // selection as it was.
        if (position < currentProvinceList.size()) {
            selectedProvince = currentProvinceList.get(position);
            if (null != selectedProvince) {
                // Cached cities are shown straight away; only type 1 falls through to a network
                // fetch for a province not seen before.
                if (cityListMap.containsKey(selectedProvince.getId())) {
                    List<CityResultDO.Model> cities = cityListMap.get(selectedProvince.getId());
                    setCityListData(selectedProvince.getId(), cities);
                } else {
                    // Lower selections are cleared before the fetch, so a submit made while the
                    // request is in flight fails validation rather than using the previous
                    // province's city.
                    if (1 == addressType) {
                        selectedCity = null;
                        selectedArea = null;
                        selectedTown = null;
                        ssaCity.clearData();
                        ssaArea.clearData();
                        ssaTown.clearData();
                        mPresenter.getCityList(selectedProvince.getId());
                    } else {
                        // With the full tree loaded, a missing entry means the province has no
                        // cities, so the lists are emptied and nothing is requested.
                        ssaCity.clearData();
                        ssaArea.clearData();
                    }
                }
            }
        }
    }

    @Override
    public void onGetProvinceSuccess(List<ProvinceResultDO.Model> provinces) {
        // Replaces the whole list, so a retried fetch does not duplicate provinces.
        currentProvinceList.clear();
        currentProvinceList.addAll(provinces);
        setProvinceListData();
    }

    @Override
    public void onGetProvinceFail(String message) {
        // Clearing the selection blocks submission until a retry succeeds. The first button only
        // dismisses; the second dismisses and re-requests the province list.
        selectedProvince = null;
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        twoBtnDialog.showDialogWithCustomView("\u83b7\u53d6\u7701\u4efd\u4fe1\u606f\u5931\u8d25\uff0c\u662f\u5426\u7ee7\u7eed\u5c1d\u8bd5\u83b7\u53d6\uff1f",
                false, new TwoBtnDialog.OnBtnTwoClickListener() {
                    @Override
                    public void btnOneClick(View view) {
                        twoBtnDialog.dismiss();
                    }

                    @Override
                    public void btnTwoClick(View view) {
                        twoBtnDialog.dismiss();
                        mPresenter.getProvinceList();
                    }
                });
    }

    @Override
    public void onGetCitySuccess(long provinceId, List<CityResultDO.Model> cities) {
        // Cached before rendering because selectCity reads the list back from cityListMap by
        // provinceId.
        cityListMap.put(provinceId, cities);
        setCityListData(provinceId, cities);
    }

    private void setCityListData(long provinceId, List<CityResultDO.Model> cities) {
        ArrayList<String> names = new ArrayList<>();
        for (CityResultDO.Model model : cities) {
            if (null != model) {
                names.add(model.getName());
            }
        }
        ssaCity.setData(names);
        // The listener captures provinceId, so a later city pick is looked up under the province
        // that was current when this list was shown.
        spnChooseCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectCity(provinceId, position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Resets the area and town levels before cascading, so no area or town from a previous
        // city survives a city change.
        selectedCity = null;
        selectedArea = null;
        selectedTown = null;
        ssaArea.clearData();
        ssaTown.clearData();
        selectCity(provinceId, 0);
    }

    private void selectCity(long provinceId, int position) {
        List<CityResultDO.Model> cities = cityListMap.get(provinceId);
        if (null != cities && position < cities.size()) {
            selectedCity = cities.get(position);
            if (null != selectedCity) {
                // Mirrors selectProvince one level down: reuse the cache if present, otherwise
                // clear the area and town levels and, for type 1 only, fetch by city id.
                if (areaListMap.containsKey(selectedCity.getId())) {
                    List<AreaResultDO.Model> areas = areaListMap.get(selectedCity.getId());
                    setAreaListData(selectedCity.getId(), areas);
                } else {
                    ssaArea.clearData();
                    ssaTown.clearData();
                    selectedArea = null;
                    selectedTown = null;
                    if (1 == addressType) {
                        mPresenter.getAreaList(selectedCity.getId());
                    }
                }
            }
        }
    }

    @Override
    public void onGetCityFail(final long provinceId, String message) {
        // Retrying uses the province id passed to this callback, not the province currently
        // selected.
        selectedCity = null;
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        twoBtnDialog.showDialogWithCustomView("\u83b7\u53d6\u5e02\u4fe1\u606f\u5931\u8d25\uff0c\u662f\u5426\u7ee7\u7eed\u5c1d\u8bd5\u83b7\u53d6\uff1f",
                false, new TwoBtnDialog.OnBtnTwoClickListener() {
                    @Override
                    public void btnOneClick(View view) {
                        twoBtnDialog.dismiss();
                    }

                    @Override
                    public void btnTwoClick(View view) {
                        twoBtnDialog.dismiss();
                        mPresenter.getCityList(provinceId);
                    }
                });
    }

    @Override
    public void onGetAreaSuccess(long cityId, List<AreaResultDO.Model> areas) {
        // Cached first for the same reason as onGetCitySuccess: selectArea reads the list back
        // from areaListMap.
        areaListMap.put(cityId, areas);
        setAreaListData(cityId, areas);
    }

    private void setAreaListData(long cityId, List<AreaResultDO.Model> areas) {
        ArrayList<String> names = new ArrayList<>();
        for (AreaResultDO.Model model : areas) {
            if (null != model) {
                names.add(model.getName());
            }
        }
        ssaArea.setData(names);
        spnChooseArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectArea(cityId, position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Clears the town level so a town from the previous area cannot remain selected.
        selectedArea = null;
        selectedTown = null;
        ssaTown.clearData();
        selectArea(cityId, 0);
    }

    private void selectArea(long cityId, int position) {
        List<AreaResultDO.Model> areas = areaListMap.get(cityId);
        if (null != areas && position < areas.size()) {
            selectedArea = areas.get(position);
            if (null != selectedArea) {
                // Town lists are cached per area id. A miss clears the town level and fetches only
                // for type 1.
                if (townListMap.containsKey(selectedArea.getId())) {
                    List<TownResultDO.Model> towns = townListMap.get(selectedArea.getId());
                    setTownListData(selectedArea.getId(), towns);
                } else {
                    ssaTown.clearData();
                    selectedTown = null;
                    if (1 == addressType) {
                        mPresenter.getTownList(selectedArea.getId());
                    }
                }
            }
        }
    }

    @Override
    public void onGetAreaFail(final long cityId, String message) {
        // Clears the area so validation fails until a retry with the same city id succeeds.
        selectedArea = null;
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        twoBtnDialog.showDialogWithCustomView("\u83b7\u53d6\u533a\u4fe1\u606f\u5931\u8d25\uff0c\u662f\u5426\u7ee7\u7eed\u5c1d\u8bd5\u83b7\u53d6\uff1f",
                false, new TwoBtnDialog.OnBtnTwoClickListener() {
                    @Override
                    public void btnOneClick(View view) {
                        twoBtnDialog.dismiss();
                    }

                    @Override
                    public void btnTwoClick(View view) {
                        twoBtnDialog.dismiss();
                        mPresenter.getAreaList(cityId);
                    }
                });
    }

    @Override
    public void onGetTownSuccess(long areaId, List<TownResultDO.Model> towns) {
        // Cached before setTownListData because selectTown looks the list up by areaId.
        townListMap.put(areaId, towns);
        setTownListData(areaId, towns);
    }

    private void setTownListData(long areaId, List<TownResultDO.Model> towns) {
        ArrayList<String> names = new ArrayList<>();
        for (TownResultDO.Model model : towns) {
            if (null != model) {
                names.add(model.getName());
            }
        }
        ssaTown.setData(names);
        spnChooseTown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectTown(areaId, position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Nulled first so that an empty town list leaves no town selected.
        selectedTown = null;
        selectTown(areaId, 0);
    }

    /**
     * Deepest level: it only records the choice and triggers no further loading.
     */
    private void selectTown(long areaId, int position) {
        List<TownResultDO.Model> towns = townListMap.get(areaId);
        if (null != towns && position < towns.size()) {
            selectedTown = towns.get(position);
        }
    }

    @Override
    public void onGetTownFail(final long areaId, String message) {
        // The retry button re-requests towns for the area id this callback received.
        selectedTown = null;
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        twoBtnDialog.showDialogWithCustomView("\u83b7\u53d6\u9547\u4fe1\u606f\u5931\u8d25\uff0c\u662f\u5426\u7ee7\u7eed\u5c1d\u8bd5\u83b7\u53d6\uff1f",
                false, new TwoBtnDialog.OnBtnTwoClickListener() {
                    @Override
                    public void btnOneClick(View view) {
                        twoBtnDialog.dismiss();
                    }

                    @Override
                    public void btnTwoClick(View view) {
                        twoBtnDialog.dismiss();
                        mPresenter.getTownList(areaId);
                    }
                });
    }

    @OnClick(R.id.btn_confirm_create_address)
    public void onBtnConfirmCreateAddressClicked() {
        // Checked before the dialog opens so the user sees the problem at once.
        if (validateInput()) {
            final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
            twoBtnDialog.showDialogWithCustomView("\u662f\u5426\u786e\u8ba4\u586b\u5199\u7684\u5730\u5740\u4fe1\u606f\u65e0\u8bef\uff1f",
                    false, new TwoBtnDialog.OnBtnTwoClickListener() {
                        @Override
                        public void btnOneClick(View view) {
                            twoBtnDialog.dismiss();
                        }

                        @Override
                        public void btnTwoClick(View view) {
                            twoBtnDialog.dismiss();
                            // Checked again at confirmation because a presenter callback can reset
                            // selections while the dialog is open.
                            if (!validateInput()) {
                                return;
                            }
                            // Text fields are read at confirmation time, so edits made while the
                            // dialog was open are included.
                            CreateAddressRequestDO cardo = new CreateAddressRequestDO();
                            cardo.setName(DataValidator.emptyStringConverter(etInputName.getText().toString()));
                            cardo.setPhone(DataValidator.emptyStringConverter(etInputMobile.getText().toString()));
                            // validateInput has checked again that all four selections are
                            // non-null at the time of the confirmation.
                            cardo.setProvinceId(selectedProvince.getId());
                            cardo.setProvinceName(selectedProvince.getName());
                            cardo.setCityId(selectedCity.getId());
                            cardo.setCityName(selectedCity.getName());
                            cardo.setCountyId(selectedArea.getId());
                            cardo.setCountyName(selectedArea.getName());
                            cardo.setTownId(selectedTown.getId());
                            cardo.setTownName(selectedTown.getName());
                            cardo.setAddress(DataValidator.emptyStringConverter(etInputDetailAddress.getText().toString()));
                            cardo.setCompany(DataValidator.emptyStringConverter(etInputOrgName.getText().toString()));
                            // Sends the same type that chose the loading path in initView.
                            cardo.setType(addressType);
                            mPresenter.createAddress(cardo);
                        }
                    });
        }
    }

    /**
     * Checks run in a fixed order: name, phone, all four region levels, then detail address. The
     * first failure shows its message and returns false. The organisation field is not checked.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(etInputName.getText().toString())) {
            ToastUtils.show("\u8bf7\u8f93\u5165\u59d3\u540d");
            return false;
        }
        if (TextUtils.isEmpty(etInputMobile.getText().toString())) {
            ToastUtils.show("\u8bf7\u8f93\u5165\u7535\u8bdd");
            return false;
        }
        if (null == selectedProvince || null == selectedCity || null == selectedArea || null == selectedTown) {
            ToastUtils.show("\u8bf7\u9009\u62e9\u7701\u5e02\u533a\u9547");
            return false;
        }
        if (TextUtils.isEmpty(etInputDetailAddress.getText().toString())) {
            ToastUtils.show("\u8bf7\u8f93\u5165\u8be6\u7ec6\u5730\u5740");
            return false;
        }
        return true;
    }

    /**
     * Returns the created record to the caller under the "data" extra with RESULT_OK, then closes
     * this screen.
     */
    @Override
    public void onCreateAddressSuccess(ChooseHistoryAddressResultDO.Record record) {
        ToastUtils.show("\u65b0\u589e\u5730\u5740\u6210\u529f");
        Intent intent = new Intent();
        intent.putExtra("data", record);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreateAddresslFail(String message) {
        // The form keeps its contents after a failure, so the user can confirm again.
        ToastUtils.show(DataValidator.emptyStringConverter(message));
    }
}

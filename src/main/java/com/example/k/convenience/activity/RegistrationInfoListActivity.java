/*
 * Lists the patient cards registered to the user, reading them from a SOAP call on create, on
 * pull-to-refresh and after a card is added. Each row swipes open for a delete. A tap closes an
 * open row or, in select mode, posts the card on the event bus and finishes. Otherwise the tap
 * opens the add screen with the card as JSON for editing. The activity registers with EventKit in
 * onCreate and unregisters in onDestroy, so onSaveClick only hears saves while the screen exists.
 * The adapter is built in initViews and shared by the refresh callback and the holders.
 */
package com.example.k.convenience.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.Space;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.k.convenience.R;
import com.example.k.convenience.adapter.Holder;
import com.example.k.convenience.adapter.HolderBuilder;
import com.example.k.convenience.adapter.HolderListAdapter;
import com.example.k.convenience.kit.ConfigKit;
import com.example.k.convenience.kit.EventKit;
import com.example.k.convenience.kit.JsonKit;
import com.example.k.convenience.kit.SoapKit;
import com.example.k.convenience.model.Model;
import com.example.k.convenience.model.SoapResponseModel;
import com.example.k.convenience.view.BGASwipeItemLayout;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class RegistrationInfoListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @Bind(R.id.list)
    ListView list;

    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;

    HolderListAdapter<Model> adapter;

    /**
     * Set from the "select" extra and false when absent. When true, a row tap returns the card to
     * the caller through an event instead of opening it.
     */
    boolean select;
    /**
     * Only forwarded to the add screen; the list request in onRefresh does not use it.
     */
    String hospitalId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        hospitalId = intent.getStringExtra("HospitalId");
        select = intent.getBooleanExtra("select", false);

        setContentView(R.layout.activity_registration_info_list);
        EventKit.register(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0x129 must match the case in onOptionsItemSelected, or the add button falls to
        // the default handler.
        menu.add(Menu.NONE, 0x129, Menu.NONE, "添加").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case 0x129:
                Intent intent = new Intent(this, RegistrationInfoAddActivity.class);
                intent.putExtra("HospitalId", hospitalId);
                startActivity(intent);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Subscriber()
    public void onSaveClick(EventKit.MessageEvent<Model> e) {
        // The event bus hands every MessageEvent<Model> to this method, so the tag check keeps
        // only saves from the add screen.
        if (e.filter("RegistrationInfoAddActivity.onSaveClick")) {
            // Runs after a 600 ms delay, then shows the spinner and reloads. setRefreshing does
            // not itself trigger onRefresh, so both calls are needed.
            refresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh.setRefreshing(true);
                    onRefresh();
                }
            }, 600);
        }

    }


    @Override
    protected void initViews() {
        super.initViews();

        refresh.setColorSchemeResources(R.color.colorRed, R.color.colorRed80);
        refresh.setOnRefreshListener(this);

        // Empty Space header and footer views pad the list ends. They shift adapter positions by
        // one in ListView callbacks that use raw positions.
        list.addHeaderView(new Space(this));
        list.addFooterView(new Space(this));
        // Each row gets a fresh RegistrationInfoItemHolder. Being inner, it reads select and
        // adapter from this activity.
        list.setAdapter(adapter = new HolderListAdapter<>(new HolderBuilder<Model>() {
            @Override
            public Holder<Model> createHolder(int position, Model item) {
                return new RegistrationInfoItemHolder();
            }
        }));

        // Starts the first load on entry with the same delayed spinner-then-load path as after a
        // save.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh.setRefreshing(true);
                onRefresh();
            }
        }, 600);
    }

    @Override
    public void onRefresh() {
        // RefreshSoapCallback takes the refresh layout, presumably to stop its spinner in
        // super.onFinish. The list is replaced only when the response carries an array result, so
        // a failed or non-array reply leaves the old rows shown.
        soapKit().callback(new SoapKit.RefreshSoapCallback(refresh) {
            @Override
            public void onFinish(SoapResponseModel resp) {
                super.onFinish(resp);
                if (resp.hasArrayResult()) {
                    List<Model> models = JsonKit.fromJson(resp.result, ConfigKit.TYPE_LIST_MODEL);
                    adapter.refresh(models);
                }
            }
        }).params("AppServicesBean", "findPatients", "888888888").async();
    }


    class RegistrationInfoItemHolder extends Holder<Model> {

        @Bind(R.id.swipe)
        BGASwipeItemLayout swipe;

        @Bind(R.id.name)
        TextView name;

        @Bind(R.id.type)
        TextView type;

        @Bind(R.id.card)
        TextView card;

        @Bind(R.id.phone)
        TextView phone;

        public RegistrationInfoItemHolder() {
            super(RegistrationInfoListActivity.this, R.layout.layout_registration_info_item);
        }

        @Override
        public Holder onBind(Model model, int position) {
            // Closes the swipe before new data is shown, so the row never appears already swiped
            // open.
            if (swipe.isOpened()) {
                swipe.close();
            }

            name.setText(String.format("姓名：%s", model.getString("PatientName")));
            // A missing CardType defaults to 0 and matches no case. Any code other than 1, 2, 3 or
            // 9 leaves CardTypeName as whatever the model already held. The label is written into
            // the model itself, so it also travels in the JSON sent to the edit screen.
            switch (model.getNumber("CardType", 0).intValue()) {
                case 1:
                    model.set("CardTypeName", "社保卡");
                    break;
                case 2:
                    model.set("CardTypeName", "市民卡");
                    break;
                case 3:
                    model.set("CardTypeName", "医院诊疗卡");
                    break;
                case 9:
                    model.set("CardTypeName", "身份证");
                    break;
            }

            type.setText(String.format("卡号类型：%s", model.getString("CardTypeName")));
            card.setText(String.format("卡号：%s", model.getString("CardNo")));
            phone.setText(String.format("手机号码：%s", model.getString("Telephoneno")));
            return super.onBind(model, position);
        }

        @OnClick(R.id.item)
        void onItemClick() {
            // The first tap on an open row only closes it. The select and edit actions need a
            // closed row.
            if (swipe.isOpened()) {
                swipe.closeWithAnim();
            } else if (select) {
                // The tag string is what receivers filter on; changing it silently breaks them.
                EventKit.post(new EventKit.MessageEvent<Model>(
                        "RegistrationInfoListActivity.RegistrationInfoItemHolder.onItemClick",
                        getModel()));
                RegistrationInfoListActivity.this.finish();
            } else {
                Intent intent = new Intent(RegistrationInfoListActivity.this, RegistrationInfoAddActivity.class);
                intent.putExtra("json", JsonKit.toJson(getModel()));
                startActivity(intent);
            }
        }

        @OnClick(R.id.delete)
        void onDeleteClick() {
            // The dialog shows while the delete runs. The row is removed only when a primitive
            // state code equals "1". remove matches the model by equals, which is identity unless
            // Model overrides it, so the exact bound instance is dropped.
            soapKit().callback(new SoapKit.DialogSoapCallback(dialogKit().message("正在删除...")) {
                @Override
                public void onFinish(SoapResponseModel resp) {
                    super.onFinish(resp);
                    if (resp.hasPrimitiveStateCode()) {
                        if (resp.stateCode.getAsString().equals("1")) {
                            adapter.getList().remove(RegistrationInfoItemHolder.this.getModel());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }).params("AppServicesBean", "deleUserCard", "888888888", getModel().getString("CardId")).async();
        }

    }


    /**
     * Unregisters before super.onDestroy so no further save events reach this finished activity.
     */
    @Override
    protected void onDestroy() {
        EventKit.unregister(this);
        super.onDestroy();
    }

}

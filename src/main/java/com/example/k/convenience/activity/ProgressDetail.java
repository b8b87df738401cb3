/*
 * Shows the details of one application and its processing steps. onCreate reads a userCode extra,
 * starts a POST to banjianSearch through the SearchProgress helper, and attaches a
 * HolderListAdapter that uses this activity as its HolderBuilder to inflate rows and create
 * NumberHolders. When the reply's state is "1", its JSON fills the header text views, and its
 * resultList is parsed into Progress items that replace the adapter's content. Any other state
 * shows the server message as a toast. The header views and the adapter are shared between the
 * activity and the inner helper.
 */
package com.example.k.convenience.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.k.convenience.App;
import com.example.k.convenience.R;
import com.example.k.convenience.entity.Progress;
import com.example.k.convenience.util.ApiMsg;
import com.example.k.convenience.util.HttpUtil;
import com.example.k.convenience.view.Holder;
import com.example.k.convenience.view.HolderBuilder;
import com.example.k.convenience.view.HolderListAdapter;
import com.example.k.convenience.view.ListViewForScrollView;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProgressDetail extends BaseActivity implements HolderBuilder {
    @Bind(R.id.list)
    ListViewForScrollView list;
    @Bind(R.id.project_name)
    TextView projectName;
    @Bind(R.id.progress_number)
    TextView projectNumber;
    @Bind(R.id.proposer)
    TextView proposer;
    @Bind(R.id.proposer_time)
    TextView proposerTime;
    @Bind(R.id.deptName)
    TextView deptName;
    @Bind(R.id.proposer_state)
     TextView proposerState;


     /**
      * Assigned in onCreate after the request has been started; onProgressListSuccess relies on it
      * being set by the time a reply is handled.
      */
     HolderListAdapter<Progress> adapter;
      /**
       * Raw JSON text of the last successful reply, stored by the helper's onSuccess.
       */
      String result;
     String userCode ;
     private SearchProgress searchProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_progress_detail);
        ButterKnife.bind(this);
        // Null when the intent carries no userCode extra; it is still passed on to the request.
        userCode = getIntent().getStringExtra("userCode");
        searchProgress=new SearchProgress(this);
        searchProgress.getProgress(userCode);

        // The adapter is stored in the field within the same expression that installs it on the
        // list.
        list.setAdapter(adapter = new HolderListAdapter<Progress>(this, this));

    }



    void onProgressListSuccess(List<Progress> steps) {
        // Change notification is switched off before the clear-and-refill and issued once by
        // notifyDataSetChanged at the end. An empty steps list leaves the list empty.
        adapter.setNotifyOnChange(false);
        adapter.clear();
        for (Progress step : steps) {
            adapter.add(step);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public View inflateView(Context context, int itemViewType) {
        // Every row uses the same item layout whatever itemViewType is, and no parent is passed to
        // inflate.
        return View.inflate(context, R.layout.layout_progress_detail_item, null);
    }

    @Override
    public Holder createHolder(View v, int itemViewType) {
        // One holder type likewise serves every row.
        return new NumberHolder(v);
    }

    public class NumberHolder extends Holder<Progress> {

        @Bind(R.id.link_name)
      TextView linkName;
        @Bind(R.id.start_time)
         TextView startTime;
        @Bind(R.id.deal_name)
         TextView dealName;
        @Bind(R.id.end_time)
         TextView endTime;
        @Bind(R.id.disposal_process)
         TextView disposalProcess;
        @Bind(R.id.deal_result)
         TextView dealResult;

        Progress progress;

        public NumberHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(Progress step) {
            // The step is kept in progress as well as shown in the six text views.
            progress = step;
            linkName.setText(step.getNodeName());
            startTime.setText(step.getStartTime());
            dealName.setText(step.getDisposer());
            endTime.setText(step.getEndTime());
            // The step's state value is shown in the disposalProcess view.
            disposalProcess.setText(step.getState());
            dealResult.setText(step.getResult());

        }
    }

    private class SearchProgress extends HttpUtil{
        public SearchProgress(Context context) {
            super(context);
        }

        private void getProgress(String userCode) {
            // Sends the code under the name userCode; the reply comes back through onSuccess.
            send(HttpRequest.HttpMethod.POST,"services/banjianSearch.xhtml","userCode",userCode);
        }
        @Override
        public void onSuccess(ApiMsg msg) {
            // Only the state string "1" counts as success.
            if (msg.getState().equals("1")) {
                result = msg.getResult();
                Log.d("result:",result);
                try {

                    // getString and getJSONArray throw on a missing key. The header fields before
                    // it may already be set, the list then keeps its earlier content, and the
                    // user is told.
                    JSONObject json = new JSONObject(result);
                    projectName.setText(json.getString("busiitemName"));
                    projectNumber.setText(json.getString("busyNumber"));
                    proposer.setText(json.getString("proposer"));
                    proposerTime.setText(json.getString("applyTime"));
                    deptName.setText(json.getString("deptName"));
                    proposerState.setText(json.getString("state"));


                    List<Progress> steps = new ArrayList<>();
                    JSONArray listArr = json.getJSONArray("resultList");
                    for (int i = 0;i<listArr.length();i++){
                        // Each array element is read back as a JSON string and mapped onto
                        // Progress by fastjson. A resultList of three objects gives three steps in
                        // the same order.
                        Progress progress = JSON.parseObject(listArr.getString(i),Progress.class);
                        steps.add(progress);
                    }
                    // Steps reach the adapter only once every element has parsed.
                    onProgressListSuccess(steps);
                } catch (JSONException e) {
                    App.me().toast("数据解析错误");
                }
            } else {
                // For any other state the server's message is shown and the screen is left
                // unchanged.
                App.me().toast(msg.getMessage());
            }
        }
    }


}

/*
 * Shows a vertical list of permission entries; each row shows a title and a description, and
 * tapping a row runs that entry's action. onCreate inflates the layout and then calls initView
 * before initData, because initData sets the adapter on the recyclerView that initView finds and
 * gives a LinearLayoutManager. The adapter and its view holders read the activity's shared items
 * list, so both the row count and each row's content come from that list. The code adds one entry,
 * whose action asks PermissionUtils whether the permission is open.
 */
package com.weltevio.iclear.pages.permission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltevio.iclear.R;

import app.base.BaseActivity;

import permissions.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class NotPermittedPermissionListActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public List<PermissionItem> items = new ArrayList<>();

    /**
     * Inner, non-static class, so each entry holds a reference to the activity; key identifies the
     * permission and action is run when the row is tapped.
     */
    public class PermissionItem{
        public final String key;//权限标识
        public final String title;
        public final String description;
        public final Runnable action;
        public PermissionItem(String key, String title, String description,Runnable action){
            this.key = key;
            this.title = title;
            this.description = description;
            this.action = action;
        }
    }

    /**
     * Action of the float-window entry: asks PermissionUtils whether the permission is open, using
     * the application context, and builds a status message from the answer.
     */
    private void logPermissionState() {
        boolean permissionOpen = PermissionUtils.isPermissionOpen(getApplicationContext());
        new StringBuilder().append("NotPermittedPermissionListActivity permissionOpen=").append(permissionOpen);
    }

    public final void initData(){
        //添加权限
        PermissionItem todoItem = new PermissionItem("float_window",
                "悬浮窗权限",
                "hahah",
                this::logPermissionState);
        // The item is added before the adapter is attached, so the first layout sees
        // getItemCount() == 1; items added after this would need a notify call on the adapter to
        // appear.
        items.add(todoItem);
        PermissionAdapter adapter = new PermissionAdapter();
        recyclerView.setAdapter(adapter);

    }

    public final void initView(){
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.not_permitted_permission_list_activity);
        initView();
        initData();
    }



    public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.PermissionViewHolder>{

        public class PermissionViewHolder extends RecyclerView.ViewHolder {

            public ImageView icon;
            public TextView title;
            public TextView description;
            public PermissionViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.image_iv);
                title = itemView.findViewById(R.id.title_tv);
                description = itemView.findViewById(R.id.des);
            }

            /**
             * Sets the text but leaves icon untouched, so the icon comes from the item layout.
             */
            public void bind(int position){

                PermissionItem item = items.get(position);
                title.setText(item.title);
                description.setText(item.description);

                // The position is stored as a tag and read back on click, so a recycled row that
                // is rebound to a new position runs the action of its current item.
                itemView.setTag(position);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cast is safe only because bind always sets an Integer tag before it
                        // attaches this listener.
                        int pos = (Integer)v.getTag();
                        items.get(pos).action.run();
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(@NonNull PermissionViewHolder holder, int position) {
            holder.bind(position);
        }

        @NonNull
        @Override
        public PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row view itself; the parent
            // is passed only so layout params are resolved.
            return new PermissionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.not_permitted_permission_item,parent,false));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}

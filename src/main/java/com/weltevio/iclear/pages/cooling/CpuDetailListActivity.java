/*
 * Lists the user's installed packages with checkboxes, all selected by default, under a header row
 * that toggles every item. LoadAppsTask reads the packages on a background thread and publishes
 * each one, so rows are appended on the main thread one at a time as they arrive. The start button
 * checks whether CleanAssistService is running as an accessibility service. If not, it opens
 * accessibility settings; if so, it collects the package names of checked rows and passes them to
 * AppCleaner.clean. The adapter's item list is the shared state: index 0 is the header with a null
 * package, and each later entry pairs a package with its checked flag.
 */
package com.weltevio.iclear.pages.cooling;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.process.ProcessHelper;
import app.util2.AccessibilityUtils;
import app.util2.Pair;
import com.weltevio.iclear.R;
import com.weltevio.iclear.service.CleanAssistService;
import com.weltevio.iclear.view.ICheckBox;
import cleaner.AppCleaner;

import java.util.ArrayList;
import java.util.List;

public class CpuDetailListActivity extends BaseActivity {

    private RecyclerView listView;


    /**
     * Created at field initialization, so the header row exists before any package is added.
     */
    private AppAdapter appAdapter = new AppAdapter();
    /**
     * Set in onCreate before loading starts; row binding uses it to load icons and labels.
     */
    private PackageManager packageManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpu_detail_list_activity);

        packageManager = getPackageManager();

        listView = findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        listView.setLayoutManager(manager);
        listView.setAdapter(appAdapter);
        findViewById(R.id.start_cold).setOnClickListener(this::onStartColdClick);

        loadInstalledApps();
    }

    /**
     * When the service is not running, nothing is cleaned on this tap; the user must tap again
     * after enabling it.
     */
    private void onStartColdClick(View v) {
        boolean has = AccessibilityUtils.isServiceRunning(getApplication(), CleanAssistService.class);
        if (!has) {
            Intent intent = AccessibilityUtils.getAccessibilitySettingsIntent();
            startActivity(intent);

        } else {
            cleanSelectedApps();
        }
    }

    private void loadInstalledApps() {
        new LoadAppsTask().execute();
    }

    private void cleanSelectedApps() {

        List<Pair<PackageInfo, Boolean>> list = appAdapter.getItems();
        ArrayList<String> cleanPackages = new ArrayList<>();

        // Skips the header (null package) and any null flag, so only checked packages are
        // collected; an empty list is still passed to AppCleaner when none is checked.
        for (Pair<PackageInfo, Boolean> pair : list) {
            Boolean checked = pair.second;
            if (checked == null || pair.first == null) {
                continue;
            }

            if (checked) {
                cleanPackages.add(pair.first.packageName);
            }
        }

        AppCleaner.clean(this, cleanPackages);
    }

    private class LoadAppsTask extends AsyncTask<Void, PackageInfo, Void> {

        @Override
        public Void doInBackground(Void... voids) {

            // Runs off the main thread, and rows reach the adapter only through publishProgress.
            List<PackageInfo> list = ProcessHelper.getUserPackages(getApplicationContext());

            for (PackageInfo info : list) {

                // Each package is published separately, so onProgressUpdate gets one value per
                // call and reads only values[0].
                publishProgress(info);
            }

            return null;
        }

        @Override
        public void onProgressUpdate(PackageInfo... values) {
            PackageInfo info = values[0];
            // onProgressUpdate runs on the main thread, so the adapter list and notifyItemInserted
            // are only touched there.
            appAdapter.addApp(info);

        }
    }

    private class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {
        /**
         * Position 0 is always the header. The second value of each pair is the checkbox state,
         * and it is changed in place rather than replaced.
         */
        private final List<Pair<PackageInfo, Boolean>> items = new ArrayList<>();
        public AppAdapter() {
            // Header row used as the "check all" switch
            items.add(new Pair<>(null, Boolean.TRUE));
        }

        public void addApp(PackageInfo info) {
            if (info == null) {
                return;
            }

            // The new row's position is the size before adding, for example 1 for the first
            // package after the header.
            int position = items.size();
            Pair<PackageInfo, Boolean> pair = new Pair<>(info, Boolean.TRUE);
            this.items.add(pair);
            notifyItemInserted(position);
        }

        private void selectAll(boolean check) {

            // Starts at 1, leaving the header's own flag, which the click handler has already set.
            for (int i = 1; i < getItemCount(); i++) {
                items.get(i).second = check;
            }

            notifyDataSetChanged();
        }

        private void refreshItem(Pair<PackageInfo, Boolean> pair) {
            // Finds the row's current position from the pair itself rather than from a stored
            // index.
            int position = items.indexOf(pair);
            notifyItemChanged(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public List<Pair<PackageInfo, Boolean>> getItems() {
            return items;
        }

        @Override
        public void onBindViewHolder(@NonNull AppViewHolder holderInp, int position) {
            Pair<PackageInfo, Boolean> pair = items.get(position);
            holderInp.bind(pair);
        }

        @NonNull
        @Override
        public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = null;
            // viewType 0 is an app row and 1 is the header, matching getItemViewType; any other
            // value throws.
            if (viewType == 0) {
                view = getLayoutInflater().inflate(R.layout.cpu_app_item, parent, false);

            } else if (viewType == 1) {

                view = getLayoutInflater().inflate(R.layout.cpu_app_item_cold_head, parent, false);
            }

            if (view == null) {
                throw new IllegalStateException("invalid viewType = " + viewType);
            }

            return new AppViewHolder(view, viewType);
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the header.
            return position == 0 ? 1 : 0;
        }

        private class AppViewHolder extends RecyclerView.ViewHolder {
            private ImageView icon;
            private TextView label;
            private ICheckBox checkBox;
            private int viewType;

            public AppViewHolder(@NonNull View itemView, int viewType) {
                super(itemView);
                this.viewType = viewType;

                // Header rows have only the check-all box, so icon and label stay null for them
                // and bind must not touch them.
                if (viewType == 0) {
                    icon = itemView.findViewById(R.id.iv_icon);
                    label = itemView.findViewById(R.id.tv_label);
                    checkBox = itemView.findViewById(R.id.cb_select);

                } else if (viewType == 1) {
                    checkBox = itemView.findViewById(R.id.cb_check_all);
                }
            }

            private void onCheckClicked(View v) {
                ICheckBox checkBox = (ICheckBox) v;
                // The new state is the box's current state flipped, written into the pair; the
                // view is then redrawn from the pair through a notify call.
                boolean oldCheck = checkBox.isChecked();
                boolean newCheck = !oldCheck;
                Pair<PackageInfo, Boolean> pair = (Pair<PackageInfo, Boolean>) v.getTag();
                pair.second = newCheck;

                // A null package marks the header, whose new state is copied to every app row by
                // selectAll.
                if (pair.first == null) {
                    selectAll(newCheck);

                } else {
                    refreshItem(pair);
                }
            }

            public void bind(Pair<PackageInfo, Boolean> pair) {
                PackageInfo info = pair.first;
                if (viewType == 0) {
                    // Only app rows reach here, so info is a real package. A loadIcon failure is
                    // logged and the row keeps whatever icon it had, while loadLabel is called
                    // outside the try.
                    try {
                        icon.setImageDrawable(info.applicationInfo.loadIcon(packageManager));

                    } catch (Throwable t) {
                        Log.w("ERROR_TAG", "error loadIcon = " + Log.getStackTraceString(t));
                    }
                    label.setText(info.applicationInfo.loadLabel(packageManager).toString());
                }

                // The pair is stored as the tag so the click handler finds its data without a
                // position; rebinding replaces both tag and listener on recycled views.
                checkBox.setTag(pair);
                checkBox.setOnClickListener(this::onCheckClicked);
                checkBox.setChecked(pair.second);
            }
        }
    }

}

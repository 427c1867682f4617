/*
 * Defines the lifecycle contract for a daemon strategy and picks one implementation for the
 * running device. StrategyHolder.getStrategy chooses once from Build.VERSION.SDK_INT and
 * Build.MODEL and caches the result in a static field, so later calls get back that same object.
 * On API 23 to 25 it returns an inline strategy whose methods do nothing and whose isDaemonEnabled
 * reports false. Other levels go through a switch on the level, and some cases also look at the
 * model name.
 */
package com.bratadex.marsdaemon;

import android.content.Context;
import android.os.Build;

import strategy.Api22DaemonStrategy;
import strategy.Api23DaemonStrategy;
import strategy.DefaultDaemonStrategy;
import strategy.Mx4DaemonStrategy;
import strategy.MiDaemonStrategy;

public interface DaemonStrategy {

    void setUpDaemon(Context context, DaemonConfigurations configs);

    void tearDownDaemon(Context context, DaemonConfigurations configs);

    boolean isDaemonEnabled(Context context);

    void onDaemonDead();

    class StrategyHolder {

        /**
         * Shared cache of the chosen strategy. It is public and non-final, so a value stored here
         * from outside is returned by getStrategy without any new choice being made.
         */
        public static DaemonStrategy strategy;

        /**
         * Returns the cached strategy when set; otherwise builds one from the OS level and model,
         * stores it in the field and returns it.
         */
        public static DaemonStrategy getStrategy() {
            if (strategy != null) {
                return strategy;
            }

            // API 23, 24 and 25 get an anonymous strategy that does nothing and reports the daemon
            // as disabled, and it is returned before the switch runs.
            if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT <= 25) {
                strategy = new DaemonStrategy() {

                    @Override
                    public void setUpDaemon(Context context, DaemonConfigurations configs) {
                        return;
                    }

                    @Override
                    public void tearDownDaemon(Context context, DaemonConfigurations configs) {
                        return;
                    }

                    @Override
                    public boolean isDaemonEnabled(Context context) {
                        return false;
                    }

                    @Override
                    public void onDaemonDead() {
                        return;
                    }
                };
                return strategy;
            }

            switch (Build.VERSION.SDK_INT) {
                case Build.VERSION_CODES.LOLLIPOP: {
                    // Only on the Lollipop level (21) does the model decide here: a
                    // case-insensitive exact match of that model name gets Mx4DaemonStrategy, and
                    // any other model gets the default one.
                    if ("MX4 Pro".equalsIgnoreCase(Build.MODEL)) {
                        strategy = new Mx4DaemonStrategy();
                    } else {
                        strategy = new DefaultDaemonStrategy();
                    }
                    break;
                }
                case Build.VERSION_CODES.LOLLIPOP_MR1: {
                    strategy = new Api22DaemonStrategy();
                    break;
                }
                case Build.VERSION_CODES.M: {
                    strategy = new Api23DaemonStrategy();
                    break;
                }
                // Taken by every level not matched above, such as 26 and later or levels below 21.
                // The lower-cased model prefix picks the class: a model of "MI 8" becomes "mi 8"
                // and gets MiDaemonStrategy, and a null model falls through to
                // Api23DaemonStrategy.
                default: {
                    String model = Build.MODEL;
                    if (model != null && model.toLowerCase().startsWith("mi")) {
                        strategy = new MiDaemonStrategy();
                    } else if (model != null && model.toLowerCase().startsWith("a31")) {
                        strategy = new DefaultDaemonStrategy();
                    } else {
                        strategy = new Api23DaemonStrategy();
                    }
                }
            }

            return strategy;
        }
    }
}

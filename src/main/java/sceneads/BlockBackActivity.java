package sceneads;

import app.base.BaseActivity;

/**
 * Base of the outer-scene prompts: the back key does nothing, so the screen is left only through
 * its own buttons.
 */
public class BlockBackActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
    }
}

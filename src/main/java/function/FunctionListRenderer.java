package function;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import cleanlist.CompletedPresenter;

/**
 * Fills the result page's function list with the CompletedPresenter cards, leaving out the card
 * of the job whose title the page shows.
 */
public class FunctionListRenderer {
    public final CompletedPresenter presenter;
    public final String currentTitle;

    public FunctionListRenderer(BaseActivity activity, String currentTitle, RecyclerView recyclerView) {
        this.presenter = new CompletedPresenter(activity, recyclerView);
        this.currentTitle = currentTitle;
    }

    public void render() {
        presenter.hiddenTitle = currentTitle;
        presenter.setupRecycler();
    }
}

package com.example.mymvp.mvp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base activity of the MVP layer: creates the presenter, gives it this activity as context, lets
 * it create its module and binds the view before the subclass's onCreate goes on. Requests added
 * through addDisable are disposed with the activity.
 */
public abstract class BaseMvpAty<V extends BaseView, P extends BasePresenter<?, V>> extends AppCompatActivity {
    private P presenter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public abstract P createPresenter();

    public abstract V bindView();

    public abstract int getLayout();

    public abstract void initView();

    public abstract void setListener();

    public abstract void logicStart();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.setContext(this);
            presenter.createModule();
            presenter.bindView(bindView());
        }
    }

    public P getPresenter() {
        return presenter;
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public void addDisable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}

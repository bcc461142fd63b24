/*
 * Extends LoginActivity and carries out the view binding and listener wiring that its annotations
 * declare. onCreate briefly installs this instance's OnViewChangedNotifier so that init_ registers
 * on it, then puts the previous notifier back. Every setContentView overload fires that notifier,
 * which calls onViewChanged to look up the views, attach the click and text listeners, and finally
 * call afterViews. IntentBuilder_ starts the screen from a Context, a platform Fragment or a
 * support Fragment.
 */
package com.lanvolio.app.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.login.widget.LoginButton;
import com.lanvolio.app.R;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current. Restoring it after super.onCreate
        // keeps registrations made elsewhere on their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so views are bound and listeners attached only once the
        // base setup has run.
        setContentView(R.layout.activity_login);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Registers this instance for view-change callbacks, fills mAudioManager from the application
     * context and then calls the afterInject hook.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.mAudioManager = ((AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE));
        afterInject();
    }

    /**
     * Each overload notifies after the layout is set, so binding happens whichever overload the
     * caller uses.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LoginActivity_ .IntentBuilder_ intent(Context context) {
        return new LoginActivity_ .IntentBuilder_(context);
    }

    public static LoginActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new LoginActivity_ .IntentBuilder_(fragment);
    }

    public static LoginActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment fragmentSupport) {
        return new LoginActivity_ .IntentBuilder_(fragmentSupport);
    }

    /**
     * Assigns the eight view fields, then attaches listeners. A view missing from the layout gets
     * no listener rather than failing. The five shared ids all go to clickLogin, which tells them
     * apart by id.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mLoginButton = ((TwitterLoginButton) hasViews.internalFindViewById(R.id.login_button));
        mLoginFacebook = ((LoginButton) hasViews.internalFindViewById(R.id.login_facebook));
        mTvEmailLogin = ((TextView) hasViews.internalFindViewById(R.id.login_tv_email_login));
        mIvEmailClean = ((ImageView) hasViews.internalFindViewById(R.id.login_iv_email_clean));
        mIvPwdClean = ((ImageView) hasViews.internalFindViewById(R.id.login_iv_pwd_clean));
        mIvEye = ((ImageView) hasViews.internalFindViewById(R.id.login_iv_eye));
        mEditEmail = ((EditText) hasViews.internalFindViewById(R.id.login_et_email));
        mEditPwd = ((EditText) hasViews.internalFindViewById(R.id.login_et_pwd));
        View view_tv_twitter = hasViews.internalFindViewById(R.id.tv_twitter);
        View view_tv_facebook = hasViews.internalFindViewById(R.id.tv_facebook);
        View view_iv_close = hasViews.internalFindViewById(R.id.iv_close);
        View view_tv_register = hasViews.internalFindViewById(R.id.tv_register);
        View view_tv_forget_pwd = hasViews.internalFindViewById(R.id.tv_forget_pwd);
        if (view_tv_twitter!= null) {
            view_tv_twitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.clickLogin(view);
                }
            }
            );
        }
        if (view_tv_facebook!= null) {
            view_tv_facebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.clickLogin(view);
                }
            }
            );
        }
        if (view_iv_close!= null) {
            view_iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.clickLogin(view);
                }
            }
            );
        }
        if (view_tv_register!= null) {
            view_tv_register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.clickLogin(view);
                }
            }
            );
        }
        if (view_tv_forget_pwd!= null) {
            view_tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.clickLogin(view);
                }
            }
            );
        }
        if (mIvEmailClean!= null) {
            mIvEmailClean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onEmailCleanClicked();
                }
            }
            );
        }
        if (mIvPwdClean!= null) {
            mIvPwdClean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onPwdCleanClicked();
                }
            }
            );
        }
        if (mIvEye!= null) {
            mIvEye.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onPwdEyeClicked();
                }
            }
            );
        }
        if (mTvEmailLogin!= null) {
            mTvEmailLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onCommitClicked();
                }
            }
            );
        }
        {
            // Looked up again as a TextView so it can be passed as the second argument of
            // afterEditEmailChange.
            final TextView etEmail = ((TextView) hasViews.internalFindViewById(R.id.login_et_email));
            if (etEmail!= null) {
                etEmail.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int before, int next) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Only afterTextChanged forwards, so the activity sees the field's
                        // Editable after each edit is applied.
                        LoginActivity_.this.afterEditEmailChange(editable, etEmail);
                    }
                }
                );
            }
        }
        {
            final TextView etPwd = ((TextView) hasViews.internalFindViewById(R.id.login_et_pwd));
            if (etPwd!= null) {
                etPwd.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int before, int next) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        LoginActivity_.this.afterEditPwdChange(editable, etPwd);
                    }
                }
                );
            }
        }
        // Runs last, once every field and listener is in place.
        afterViews();
    }

    /**
     * Remembers at most one fragment source, so startForResult can start the screen from the right
     * owner.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<LoginActivity_ .IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The support fragment comes first, then the platform fragment, then an Activity context.
         * A context that is not an Activity falls back to startActivity, where no result comes
         * back. The support fragment path does not pass lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}

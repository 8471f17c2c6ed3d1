/*
 * Gives a screen the account's email and the privacy-policy and terms-of-service URLs, each read
 * from the current accountResult value of the shared account repository. The constructor takes the
 * shop repository, the account repository, the observer registry and the user session from the
 * application singleton's notifier, so that singleton must be set up before this view model is
 * created. The getters start no load of their own. Each reads whatever Resource is cached when it
 * is called, so it returns an empty string until an account has been loaded elsewhere.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.calvotor.mage2.generated.model.Account;
import com.calvotor.mage2.generated.model.PrivacyPolicy;
import com.calvotor.mage2.generated.model.TermsOfService;

import app.content2.AutoObserverRegistry;
import app.content2.AccountRepository;
import app.content2.UserSession;
import com.calvotor.mage2.app.MageApplication;
import integrity.IntegrityNotifier;
import app.state.Resource;
import mage.app.core.data.repository.ShopRepository;

/**
 * アカウント情報を扱うViewModel
 */
public final class AccountSettingsViewModel extends StateViewModel {

    /**
     * アセット種別の解決
     */
    @NonNull
    public final ShopRepository repository;

    /**
     * This is the shared AccountRepository. All three getters read its accountResult.
     */
    @NonNull
    public final AccountRepository accountViewModel;

    /**
     * サブスクリプション
     */
    @NonNull
    public final AutoObserverRegistry subscriptions;

    /**
     * ユーザーリポジトリ
     */
    @NonNull
    public final UserSession userRepository;

    /**
     * コンストラクタ
     */
    public AccountSettingsViewModel() {
        this.repository = MageApplication.getInstance().getRepositories().getShopRepository();
        // This is the notifier's contentViewModel, the same field HelpViewModel reads and calls
        // loadAccount on, so an account loaded there can be read here.
        this.accountViewModel = MageApplication.getInstance().notifier.contentViewModel;
        IntegrityNotifier notifier = MageApplication.getInstance().notifier;
        this.subscriptions = MageApplication.getInstance().notifier.subscriptions;
        this.userRepository = MageApplication.getInstance().notifier.userSession;
    }

    /**
     * メールアドレス取得
     */
    @NonNull
    public final String getEmail() {
        // Each missing link in the chain leaves this empty default, which keeps the @NonNull
        // promise: no Resource yet, no Account in it, or no email on the account.
        String email = "";

        // getValue takes a snapshot without observing, so a later load is not reflected until the
        // getter is called again. The cast expects accountResult to hold a Resource that wraps an
        // Account.
        Resource value = (Resource) accountViewModel.accountResult.getValue();
        if (value != null) {
            Account account = (Account) value.data;
            if (account != null) {
                String accountEmail = account.getEmail();
                if (accountEmail != null) {
                    email = accountEmail;
                }
            }
        }
        return email;
    }

    /**
     * プライバシーポリシーURL取得
     */
    @NonNull
    public final String getPrivacyPolicyUrl() {
        String url = "";
        // Same null chain as getEmail, one level deeper. A missing PrivacyPolicy and a missing URL
        // both yield "", so callers cannot tell them apart.
        Resource value = (Resource) accountViewModel.accountResult.getValue();
        if (value != null) {
            Account account = (Account) value.data;
            if (account != null) {
                PrivacyPolicy privacyPolicy = account.getPrivacyPolicy();
                if (privacyPolicy != null) {
                    String policyUrl = privacyPolicy.getUrl();
                    if (policyUrl != null) {
                        url = policyUrl;
                    }
                }
            }
        }
        return url;
    }

    /**
     * 利用規約URL取得
     */
    @NonNull
    public final String getTermsOfServiceUrl() {
        String url = "";
        // Same snapshot read as the other getters. A missing TermsOfService object and a missing
        // URL both end as the empty string.
        Resource value = (Resource) accountViewModel.accountResult.getValue();
        if (value != null) {
            Account account = (Account) value.data;
            if (account != null) {
                TermsOfService termsOfService = account.getTermsOfService();
                if (termsOfService != null) {
                    String serviceUrl = termsOfService.getUrl();
                    if (serviceUrl != null) {
                        url = serviceUrl;
                    }
                }
            }
        }

        return url;
    }

}

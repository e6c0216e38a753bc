/*
 * Dagger members injector for SplashActivity that holds a provider of AccountManager. Each call to
 * injectMembers asks the provider for an instance and assigns it through injectAccountManager.
 */
package com.tinder.magicBee.ui.activity;

import com.tinder.magicBee.manager.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<AccountManager> accountManagerProvider;

  public SplashActivity_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<AccountManager> accountManagerProvider) {
    return new SplashActivity_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(SplashActivity instance,
      AccountManager accountManager) {
    // A direct field write, which needs the accountManager field to be non-private and in the same
    // package.
    instance.accountManager = accountManager;
  }
}

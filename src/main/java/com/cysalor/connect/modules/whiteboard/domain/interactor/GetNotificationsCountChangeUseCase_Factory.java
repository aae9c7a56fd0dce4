/*
 * Wraps an ActionsChannelRepository provider so that GetNotificationsCountChangeUseCase objects
 * can be produced on demand. create and the constructor only keep the provider, and the repository
 * is fetched in get() and passed through newInstance. newInstance is also the direct route when a
 * repository is already at hand.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNotificationsCountChangeUseCase_Factory implements Factory<GetNotificationsCountChangeUseCase> {
  private final Provider<ActionsChannelRepository> actionsChannelRepositoryProvider;

  public GetNotificationsCountChangeUseCase_Factory(Provider<ActionsChannelRepository> actionsChannelRepositoryProvider) {
    this.actionsChannelRepositoryProvider = actionsChannelRepositoryProvider;
  }

  @Override
  public GetNotificationsCountChangeUseCase get() {
    // Each call resolves the provider again and constructs a new use case, so whether instances
    // share one repository depends on the provider's own scoping.
    return newInstance(actionsChannelRepositoryProvider.get());
  }

  public static GetNotificationsCountChangeUseCase_Factory create(Provider<ActionsChannelRepository> actionsChannelRepositoryProvider) {
    return new GetNotificationsCountChangeUseCase_Factory(actionsChannelRepositoryProvider);
  }

  public static GetNotificationsCountChangeUseCase newInstance(ActionsChannelRepository actionsChannelRepository) {
    return new GetNotificationsCountChangeUseCase(actionsChannelRepository);
  }
}

/*
 * Supplies ActionsViewModel objects to Dagger from a SendEducatorStatusAction provider and an
 * OnClearActionsRepoUseCase provider. The constructor stores both. get() resolves them, the
 * educator-status action first, and passes them through newInstance to the view model's
 * constructor.
 */
package com.cysalor.connect.modules.whiteboard.presentation.viewmodel;

import com.cysalor.connect.modules.whiteboard.domain.interactor.OnClearActionsRepoUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendEducatorStatusAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActionsViewModel_Factory implements Factory<ActionsViewModel> {
  private final Provider<SendEducatorStatusAction> sendEducatorStatusActionProvider;

  private final Provider<OnClearActionsRepoUseCase> onClearActionsRepoUseCaseProvider;

  public ActionsViewModel_Factory(Provider<SendEducatorStatusAction> sendEducatorStatusActionProvider,
      Provider<OnClearActionsRepoUseCase> onClearActionsRepoUseCaseProvider) {
    this.sendEducatorStatusActionProvider = sendEducatorStatusActionProvider;
    this.onClearActionsRepoUseCaseProvider = onClearActionsRepoUseCaseProvider;
  }

  @Override
  public ActionsViewModel get() {
    // Builds a new view model on each call with no caching; if the first provider throws, the
    // second is never queried.
    return newInstance(sendEducatorStatusActionProvider.get(), onClearActionsRepoUseCaseProvider.get());
  }

  public static ActionsViewModel_Factory create(Provider<SendEducatorStatusAction> sendEducatorStatusActionProvider,
      Provider<OnClearActionsRepoUseCase> onClearActionsRepoUseCaseProvider) {
    return new ActionsViewModel_Factory(sendEducatorStatusActionProvider, onClearActionsRepoUseCaseProvider);
  }

  /**
   * Takes dependencies the caller already has, so the view model can be created without providers;
   * get() uses this same path.
   */
  public static ActionsViewModel newInstance(SendEducatorStatusAction sendEducatorStatusAction,
      OnClearActionsRepoUseCase onClearActionsRepoUseCase) {
    return new ActionsViewModel(sendEducatorStatusAction, onClearActionsRepoUseCase);
  }
}

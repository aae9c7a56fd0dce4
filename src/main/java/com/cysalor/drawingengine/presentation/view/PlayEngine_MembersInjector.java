/*
 * Dagger members injector that fills the playViewModel field of a PlayEngine that already exists.
 * injectMembers asks the provider for a PlayerViewModel on each call and passes it to the static
 * setter, which assigns the field directly, so that field must stay non-private and visible from
 * this package.
 */
package com.cysalor.drawingengine.presentation.view;

import com.cysalor.drawingengine.presentation.viewmodel.PlayerViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayEngine_MembersInjector implements MembersInjector<PlayEngine> {
  private final Provider<PlayerViewModel> playViewModelProvider;

  public PlayEngine_MembersInjector(Provider<PlayerViewModel> playViewModelProvider) {
    this.playViewModelProvider = playViewModelProvider;
  }

  public static MembersInjector<PlayEngine> create(
      Provider<PlayerViewModel> playViewModelProvider) {
    return new PlayEngine_MembersInjector(playViewModelProvider);
  }

  @Override
  public void injectMembers(PlayEngine instance) {
    injectPlayViewModel(instance, playViewModelProvider.get());
  }

  public static void injectPlayViewModel(PlayEngine instance, PlayerViewModel playViewModel) {
    instance.playViewModel = playViewModel;
  }
}

/*
 * Dagger members injector that fills the drawViewModel field of a DrawEngine that already exists.
 * injectMembers asks the provider for a DrawingViewModel on each call and passes it to the static
 * setter, which assigns the field directly, so that field must stay non-private and visible from
 * this package.
 */
package com.cysalor.drawingengine.presentation.view;

import com.cysalor.drawingengine.presentation.viewmodel.DrawingViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DrawEngine_MembersInjector implements MembersInjector<DrawEngine> {
  private final Provider<DrawingViewModel> drawViewModelProvider;

  public DrawEngine_MembersInjector(Provider<DrawingViewModel> drawViewModelProvider) {
    this.drawViewModelProvider = drawViewModelProvider;
  }

  public static MembersInjector<DrawEngine> create(
      Provider<DrawingViewModel> drawViewModelProvider) {
    return new DrawEngine_MembersInjector(drawViewModelProvider);
  }

  @Override
  public void injectMembers(DrawEngine instance) {
    injectDrawViewModel(instance, drawViewModelProvider.get());
  }

  public static void injectDrawViewModel(DrawEngine instance, DrawingViewModel drawViewModel) {
    instance.drawViewModel = drawViewModel;
  }
}

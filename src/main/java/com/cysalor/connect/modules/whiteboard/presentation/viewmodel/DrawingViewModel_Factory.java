/*
 * Supplies DrawingViewModel objects to Dagger by gathering seven dependencies: a BitmapProvider, a
 * lookup of an image path by image name, use cases that send create-shape, clear-all and image
 * actions, one that fetches the previous drawing, and one that saves drawing dimensions. The
 * constructor and create() only store the seven providers. get() resolves them in field order and
 * passes the results through newInstance, which is the single place the DrawingViewModel
 * constructor is called.
 */
package com.cysalor.connect.modules.whiteboard.presentation.viewmodel;

import com.cysalor.connect.core.presentation.view.BitmapProvider;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetImagePathByImageName;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetPreviousDrawingUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SaveDrawingDimensUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendClearAllActionUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendCreateShapeActionUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendImageActionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrawingViewModel_Factory implements Factory<DrawingViewModel> {
  /**
   * The first of seven providers; the field order, constructor order and newInstance parameter
   * order all line up with the DrawingViewModel constructor.
   */
  private final Provider<BitmapProvider> bitmapProviderProvider;

  private final Provider<GetImagePathByImageName> getImagePathByImageNameProvider;

  /**
   * Typed as SendCreateShapeActionUseCase and passed as the third constructor argument.
   */
  private final Provider<SendCreateShapeActionUseCase> sendActionUseCaseProvider;

  /**
   * Typed as SendClearAllActionUseCase and passed as the fourth constructor argument.
   */
  private final Provider<SendClearAllActionUseCase> clearAllActionUseCaseProvider;

  private final Provider<SendImageActionUseCase> sendImageActionUseCaseProvider;

  private final Provider<GetPreviousDrawingUseCase> getPreviousDrawingUseCaseProvider;

  private final Provider<SaveDrawingDimensUseCase> saveDrawingDimensUseCaseProvider;

  public DrawingViewModel_Factory(Provider<BitmapProvider> bitmapProviderProvider,
      Provider<GetImagePathByImageName> getImagePathByImageNameProvider,
      Provider<SendCreateShapeActionUseCase> sendActionUseCaseProvider,
      Provider<SendClearAllActionUseCase> clearAllActionUseCaseProvider,
      Provider<SendImageActionUseCase> sendImageActionUseCaseProvider,
      Provider<GetPreviousDrawingUseCase> getPreviousDrawingUseCaseProvider,
      Provider<SaveDrawingDimensUseCase> saveDrawingDimensUseCaseProvider) {
    this.bitmapProviderProvider = bitmapProviderProvider;
    this.getImagePathByImageNameProvider = getImagePathByImageNameProvider;
    this.sendActionUseCaseProvider = sendActionUseCaseProvider;
    this.clearAllActionUseCaseProvider = clearAllActionUseCaseProvider;
    this.sendImageActionUseCaseProvider = sendImageActionUseCaseProvider;
    this.getPreviousDrawingUseCaseProvider = getPreviousDrawingUseCaseProvider;
    this.saveDrawingDimensUseCaseProvider = saveDrawingDimensUseCaseProvider;
  }

  @Override
  public DrawingViewModel get() {
    // Java evaluates these seven get() calls left to right. For example, an exception from the
    // fourth provider leaves the fifth through seventh unqueried and builds no view model. On
    // success, a new DrawingViewModel is returned on each call.
    return newInstance(bitmapProviderProvider.get(), getImagePathByImageNameProvider.get(), sendActionUseCaseProvider.get(), clearAllActionUseCaseProvider.get(), sendImageActionUseCaseProvider.get(), getPreviousDrawingUseCaseProvider.get(), saveDrawingDimensUseCaseProvider.get());
  }

  public static DrawingViewModel_Factory create(Provider<BitmapProvider> bitmapProviderProvider,
      Provider<GetImagePathByImageName> getImagePathByImageNameProvider,
      Provider<SendCreateShapeActionUseCase> sendActionUseCaseProvider,
      Provider<SendClearAllActionUseCase> clearAllActionUseCaseProvider,
      Provider<SendImageActionUseCase> sendImageActionUseCaseProvider,
      Provider<GetPreviousDrawingUseCase> getPreviousDrawingUseCaseProvider,
      Provider<SaveDrawingDimensUseCase> saveDrawingDimensUseCaseProvider) {
    return new DrawingViewModel_Factory(bitmapProviderProvider, getImagePathByImageNameProvider, sendActionUseCaseProvider, clearAllActionUseCaseProvider, sendImageActionUseCaseProvider, getPreviousDrawingUseCaseProvider, saveDrawingDimensUseCaseProvider);
  }

  /**
   * Accepts dependencies that are already built, so a view model can be made without providers.
   * Parameter order must stay aligned with both get() and the DrawingViewModel constructor, and
   * changing one without the others breaks that chain.
   */
  public static DrawingViewModel newInstance(BitmapProvider bitmapProvider,
      GetImagePathByImageName getImagePathByImageName,
      SendCreateShapeActionUseCase sendActionUseCase,
      SendClearAllActionUseCase clearAllActionUseCase,
      SendImageActionUseCase sendImageActionUseCase,
      GetPreviousDrawingUseCase getPreviousDrawingUseCase,
      SaveDrawingDimensUseCase saveDrawingDimensUseCase) {
    return new DrawingViewModel(bitmapProvider, getImagePathByImageName, sendActionUseCase, clearAllActionUseCase, sendImageActionUseCase, getPreviousDrawingUseCase, saveDrawingDimensUseCase);
  }
}

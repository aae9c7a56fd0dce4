/*
 * Supplies GetImagePathByImageName to Dagger. It is built from a GetSessionImages use case, which
 * get() resolves from its provider on each call and passes through newInstance.
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.attachments.domain.interactor.GetSessionImages;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetImagePathByImageName_Factory implements Factory<GetImagePathByImageName> {
  /**
   * The only dependency is a use case from the attachments module, not a whiteboard repository.
   */
  private final Provider<GetSessionImages> getSessionImagesProvider;

  public GetImagePathByImageName_Factory(Provider<GetSessionImages> getSessionImagesProvider) {
    this.getSessionImagesProvider = getSessionImagesProvider;
  }

  @Override
  public GetImagePathByImageName get() {
    return newInstance(getSessionImagesProvider.get());
  }

  public static GetImagePathByImageName_Factory create(
      Provider<GetSessionImages> getSessionImagesProvider) {
    return new GetImagePathByImageName_Factory(getSessionImagesProvider);
  }

  public static GetImagePathByImageName newInstance(GetSessionImages getSessionImages) {
    return new GetImagePathByImageName(getSessionImages);
  }
}

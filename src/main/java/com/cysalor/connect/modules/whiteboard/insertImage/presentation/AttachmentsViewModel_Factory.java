/*
 * Supplies AttachmentsViewModel objects to Dagger from one GetSessionImages provider. get()
 * resolves that provider and passes the result through newInstance to the constructor.
 */
package com.cysalor.connect.modules.whiteboard.insertImage.presentation;

import com.cysalor.connect.modules.attachments.domain.interactor.GetSessionImages;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachmentsViewModel_Factory implements Factory<AttachmentsViewModel> {
  private final Provider<GetSessionImages> getSessionImagesProvider;

  public AttachmentsViewModel_Factory(Provider<GetSessionImages> getSessionImagesProvider) {
    this.getSessionImagesProvider = getSessionImagesProvider;
  }

  @Override
  public AttachmentsViewModel get() {
    // A new view model is constructed on every call, with nothing cached here; if the provider's
    // get() throws, no view model is created.
    return newInstance(getSessionImagesProvider.get());
  }

  public static AttachmentsViewModel_Factory create(Provider<GetSessionImages> getSessionImagesProvider) {
    return new AttachmentsViewModel_Factory(getSessionImagesProvider);
  }

  public static AttachmentsViewModel newInstance(GetSessionImages getSessionImages) {
    return new AttachmentsViewModel(getSessionImages);
  }
}

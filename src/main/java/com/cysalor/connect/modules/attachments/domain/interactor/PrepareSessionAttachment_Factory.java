/*
 * Supplies PrepareSessionAttachment objects, which are assembled from eight other interactors
 * rather than from data sources directly. The constructor only stores the eight providers. get()
 * resolves all of them and passes them to newInstance, which hands them to the constructor in the
 * same positional order. The dependencies are interactors with their own providers, so a single
 * get() may construct several objects besides PrepareSessionAttachment itself.
 */
package com.cysalor.connect.modules.attachments.domain.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrepareSessionAttachment_Factory implements Factory<PrepareSessionAttachment> {
  private final Provider<IsSessionHasAttachment> isSessionHasAttachmentProvider;

  private final Provider<GetAttachmentDownloadUrl> getAttachmentDownloadUrlProvider;

  private final Provider<DownloadAttachment> downloadAttachmentProvider;

  private final Provider<ObserveAttachmentDownload> observeAttachmentDownloadProvider;

  private final Provider<ExtractAttachmentFiles> extractAttachmentFilesProvider;

  private final Provider<SaveAttachmentPath> saveAttachmentPathProvider;

  /**
   * The field is named after clearing failed download data but holds a Provider of
   * ClearFailedDownloadStatus. It supplies the seventh constructor argument.
   */
  private final Provider<ClearFailedDownloadStatus> clearFailedDownloadDataProvider;

  private final Provider<IsSessionAttachmentsDownloaded> isSessionAttachmentsDownloadedProvider;

  public PrepareSessionAttachment_Factory(Provider<IsSessionHasAttachment> isSessionHasAttachmentProvider, Provider<GetAttachmentDownloadUrl> getAttachmentDownloadUrlProvider, Provider<DownloadAttachment> downloadAttachmentProvider, Provider<ObserveAttachmentDownload> observeAttachmentDownloadProvider, Provider<ExtractAttachmentFiles> extractAttachmentFilesProvider, Provider<SaveAttachmentPath> saveAttachmentPathProvider, Provider<ClearFailedDownloadStatus> clearFailedDownloadDataProvider, Provider<IsSessionAttachmentsDownloaded> isSessionAttachmentsDownloadedProvider) {
    this.isSessionHasAttachmentProvider = isSessionHasAttachmentProvider;
    this.getAttachmentDownloadUrlProvider = getAttachmentDownloadUrlProvider;
    this.downloadAttachmentProvider = downloadAttachmentProvider;
    this.observeAttachmentDownloadProvider = observeAttachmentDownloadProvider;
    this.extractAttachmentFilesProvider = extractAttachmentFilesProvider;
    this.saveAttachmentPathProvider = saveAttachmentPathProvider;
    this.clearFailedDownloadDataProvider = clearFailedDownloadDataProvider;
    this.isSessionAttachmentsDownloadedProvider = isSessionAttachmentsDownloadedProvider;
  }

  @Override
  public PrepareSessionAttachment get() {
    // The providers are resolved left to right, from IsSessionHasAttachment to
    // IsSessionAttachmentsDownloaded, and an exception from one stops the later ones from being
    // read. The eight parameter types of newInstance all differ, so passing the instances in the
    // wrong order would fail to compile rather than wire the wrong interactor.
    return newInstance(isSessionHasAttachmentProvider.get(), getAttachmentDownloadUrlProvider.get(), downloadAttachmentProvider.get(), observeAttachmentDownloadProvider.get(), extractAttachmentFilesProvider.get(), saveAttachmentPathProvider.get(), clearFailedDownloadDataProvider.get(), isSessionAttachmentsDownloadedProvider.get());
  }

  public static PrepareSessionAttachment_Factory create(Provider<IsSessionHasAttachment> isSessionHasAttachmentProvider, Provider<GetAttachmentDownloadUrl> getAttachmentDownloadUrlProvider, Provider<DownloadAttachment> downloadAttachmentProvider, Provider<ObserveAttachmentDownload> observeAttachmentDownloadProvider, Provider<ExtractAttachmentFiles> extractAttachmentFilesProvider, Provider<SaveAttachmentPath> saveAttachmentPathProvider, Provider<ClearFailedDownloadStatus> clearFailedDownloadDataProvider, Provider<IsSessionAttachmentsDownloaded> isSessionAttachmentsDownloadedProvider) {
    return new PrepareSessionAttachment_Factory(isSessionHasAttachmentProvider, getAttachmentDownloadUrlProvider, downloadAttachmentProvider, observeAttachmentDownloadProvider, extractAttachmentFilesProvider, saveAttachmentPathProvider, clearFailedDownloadDataProvider, isSessionAttachmentsDownloadedProvider);
  }

  /**
   * Takes ready instances, so a caller that already holds all eight interactors can build a
   * PrepareSessionAttachment without any providers.
   */
  public static PrepareSessionAttachment newInstance(IsSessionHasAttachment isSessionHasAttachment, GetAttachmentDownloadUrl getAttachmentDownloadUrl, DownloadAttachment downloadAttachment, ObserveAttachmentDownload observeAttachmentDownload, ExtractAttachmentFiles extractAttachmentFiles, SaveAttachmentPath saveAttachmentPath, ClearFailedDownloadStatus clearFailedDownloadData, IsSessionAttachmentsDownloaded isSessionAttachmentsDownloaded) {
    return new PrepareSessionAttachment(isSessionHasAttachment, getAttachmentDownloadUrl, downloadAttachment, observeAttachmentDownload, extractAttachmentFiles, saveAttachmentPath, clearFailedDownloadData, isSessionAttachmentsDownloaded);
  }
}

/*
 * Supplies EndSessionUseCase to Dagger from six dependencies. One is itself a CloseSessionUseCase
 * obtained through its own provider; the others are the actions-channel, whiteboard, drawing,
 * timer and attachments repositories. get() resolves the six providers in declaration order and
 * passes them to newInstance, which calls the use case constructor in the same order. create() and
 * the constructor only store the providers, so nothing is resolved before get().
 */
package com.cysalor.connect.modules.whiteboard.domain.interactor;

import com.cysalor.connect.modules.attachments.domain.AttachmentsRepository;
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsChannelRepository;
import com.cysalor.connect.modules.whiteboard.domain.repository.DrawingRepository;
import com.cysalor.connect.modules.whiteboard.domain.repository.TimerRepository;
import com.cysalor.connect.modules.whiteboard.domain.repository.WhiteboardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EndSessionUseCase_Factory implements Factory<EndSessionUseCase> {
  /**
   * The nested close-session use case comes from its own provider, so it is resolved again, along
   * with the repositories, each time get() runs.
   */
  private final Provider<CloseSessionUseCase> closeSessionUseCaseProvider;

  private final Provider<ActionsChannelRepository> actionsChannelRepositoryProvider;

  private final Provider<WhiteboardRepository> whiteboardRepositoryProvider;

  private final Provider<DrawingRepository> drawingRepositoryProvider;

  private final Provider<TimerRepository> timerRepositoryProvider;

  /**
   * This is the only dependency taken from the attachments module. The four other repositories are
   * whiteboard domain types.
   */
  private final Provider<AttachmentsRepository> attachmentsRepositoryProvider;

  public EndSessionUseCase_Factory(Provider<CloseSessionUseCase> closeSessionUseCaseProvider,
      Provider<ActionsChannelRepository> actionsChannelRepositoryProvider,
      Provider<WhiteboardRepository> whiteboardRepositoryProvider,
      Provider<DrawingRepository> drawingRepositoryProvider,
      Provider<TimerRepository> timerRepositoryProvider,
      Provider<AttachmentsRepository> attachmentsRepositoryProvider) {
    this.closeSessionUseCaseProvider = closeSessionUseCaseProvider;
    this.actionsChannelRepositoryProvider = actionsChannelRepositoryProvider;
    this.whiteboardRepositoryProvider = whiteboardRepositoryProvider;
    this.drawingRepositoryProvider = drawingRepositoryProvider;
    this.timerRepositoryProvider = timerRepositoryProvider;
    this.attachmentsRepositoryProvider = attachmentsRepositoryProvider;
  }

  @Override
  public EndSessionUseCase get() {
    // Each call resolves all six providers and constructs a new EndSessionUseCase; nothing is
    // cached between calls.
    return newInstance(closeSessionUseCaseProvider.get(), actionsChannelRepositoryProvider.get(), whiteboardRepositoryProvider.get(), drawingRepositoryProvider.get(), timerRepositoryProvider.get(), attachmentsRepositoryProvider.get());
  }

  public static EndSessionUseCase_Factory create(
      Provider<CloseSessionUseCase> closeSessionUseCaseProvider,
      Provider<ActionsChannelRepository> actionsChannelRepositoryProvider,
      Provider<WhiteboardRepository> whiteboardRepositoryProvider,
      Provider<DrawingRepository> drawingRepositoryProvider,
      Provider<TimerRepository> timerRepositoryProvider,
      Provider<AttachmentsRepository> attachmentsRepositoryProvider) {
    return new EndSessionUseCase_Factory(closeSessionUseCaseProvider, actionsChannelRepositoryProvider, whiteboardRepositoryProvider, drawingRepositoryProvider, timerRepositoryProvider, attachmentsRepositoryProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the use case without providers. The
   * argument order must match the constructor.
   */
  public static EndSessionUseCase newInstance(CloseSessionUseCase closeSessionUseCase,
      ActionsChannelRepository actionsChannelRepository,
      WhiteboardRepository whiteboardRepository, DrawingRepository drawingRepository,
      TimerRepository timerRepository, AttachmentsRepository attachmentsRepository) {
    return new EndSessionUseCase(closeSessionUseCase, actionsChannelRepository, whiteboardRepository, drawingRepository, timerRepository, attachmentsRepository);
  }
}

/*
 * Supplies WhiteboardViewModel objects to Dagger by assembling thirteen dependencies, eight use
 * cases and five reducers. The use cases cover timer updates, session countdown, saving session
 * time, app status, on/offline students, user-data logging, session info and the user. The
 * reducers cover session play, mic toggling, student online status, received student actions and
 * sending student actions. The constructor and create() only store the providers. Each get()
 * resolves them all in declaration order and passes the results through newInstance, the one place
 * the WhiteboardViewModel constructor is invoked. Each reducer takes use cases of its own, so one
 * build may construct many objects underneath.
 */
package com.cysalor.connect.modules.whiteboard.presentation.viewmodel;

import com.cysalor.connect.modules.screen_logging.domain.interactor.LogUserDataUseCase;
import com.cysalor.connect.modules.usermanagement.domain.interactor.GetUserUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetSessionCountDownTimeUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetSessionInfoUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetTimerUpdatesUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.ObserveOnOfflineStudents;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SaveSessionTimeUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendAppStatusUseCase;
import com.cysalor.connect.modules.whiteboard.presentation.reducers.MicToggleReducer;
import com.cysalor.connect.modules.whiteboard.presentation.reducers.SendStudentActionReducer;
import com.cysalor.connect.modules.whiteboard.presentation.reducers.SessionPlayReducer;
import com.cysalor.connect.modules.whiteboard.presentation.reducers.StudentOnlineStatusReducer;
import com.cysalor.connect.modules.whiteboard.presentation.reducers.StudentReceivedActionsReducer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WhiteboardViewModel_Factory implements Factory<WhiteboardViewModel> {
  /**
   * Thirteen provider fields follow, declared in the same order as the constructor parameters, the
   * get() arguments and the WhiteboardViewModel constructor; keep all four in step when adding or
   * removing a dependency.
   */
  private final Provider<GetTimerUpdatesUseCase> getTimerUpdatesUseCaseProvider;

  private final Provider<GetSessionCountDownTimeUseCase> getSessionCountDownTimeUseCaseProvider;

  /**
   * The five reducer providers form a block here, between the two timing use cases and the
   * remaining use cases; this position makes them the third to seventh constructor arguments.
   */
  private final Provider<SessionPlayReducer> sessionPlayReducerProvider;

  private final Provider<MicToggleReducer> micToggleReducerProvider;

  private final Provider<StudentOnlineStatusReducer> studentOnlineStatusReducerProvider;

  private final Provider<StudentReceivedActionsReducer> studentReceivedActionsReducerProvider;

  private final Provider<SendStudentActionReducer> sendStudentActionReducerProvider;

  /**
   * Providers from here on feed the eighth through thirteenth constructor arguments.
   */
  private final Provider<SaveSessionTimeUseCase> saveSessionTimeUseCaseProvider;

  private final Provider<SendAppStatusUseCase> sendAppStatusUseCaseProvider;

  private final Provider<ObserveOnOfflineStudents> observeOnOfflineStudentsProvider;

  private final Provider<LogUserDataUseCase> logUserDataUseCaseProvider;

  private final Provider<GetSessionInfoUseCase> getSessionInfoUseCaseProvider;

  /**
   * Typed GetUserUseCase and passed last, as the thirteenth argument, under the parameter name
   * userDataUseCase.
   */
  private final Provider<GetUserUseCase> userDataUseCaseProvider;

  /**
   * Stores the providers without calling get() on any of them, so building this factory resolves
   * no dependencies. Nothing checks for null, so a null provider only fails, with a
   * NullPointerException, when get() reaches it.
   */
  public WhiteboardViewModel_Factory(Provider<GetTimerUpdatesUseCase> getTimerUpdatesUseCaseProvider,
      Provider<GetSessionCountDownTimeUseCase> getSessionCountDownTimeUseCaseProvider,
      Provider<SessionPlayReducer> sessionPlayReducerProvider,
      Provider<MicToggleReducer> micToggleReducerProvider,
      Provider<StudentOnlineStatusReducer> studentOnlineStatusReducerProvider,
      Provider<StudentReceivedActionsReducer> studentReceivedActionsReducerProvider,
      Provider<SendStudentActionReducer> sendStudentActionReducerProvider,
      Provider<SaveSessionTimeUseCase> saveSessionTimeUseCaseProvider,
      Provider<SendAppStatusUseCase> sendAppStatusUseCaseProvider,
      Provider<ObserveOnOfflineStudents> observeOnOfflineStudentsProvider,
      Provider<LogUserDataUseCase> logUserDataUseCaseProvider,
      Provider<GetSessionInfoUseCase> getSessionInfoUseCaseProvider,
      Provider<GetUserUseCase> userDataUseCaseProvider) {
    this.getTimerUpdatesUseCaseProvider = getTimerUpdatesUseCaseProvider;
    this.getSessionCountDownTimeUseCaseProvider = getSessionCountDownTimeUseCaseProvider;
    this.sessionPlayReducerProvider = sessionPlayReducerProvider;
    this.micToggleReducerProvider = micToggleReducerProvider;
    this.studentOnlineStatusReducerProvider = studentOnlineStatusReducerProvider;
    this.studentReceivedActionsReducerProvider = studentReceivedActionsReducerProvider;
    this.sendStudentActionReducerProvider = sendStudentActionReducerProvider;
    this.saveSessionTimeUseCaseProvider = saveSessionTimeUseCaseProvider;
    this.sendAppStatusUseCaseProvider = sendAppStatusUseCaseProvider;
    this.observeOnOfflineStudentsProvider = observeOnOfflineStudentsProvider;
    this.logUserDataUseCaseProvider = logUserDataUseCaseProvider;
    this.getSessionInfoUseCaseProvider = getSessionInfoUseCaseProvider;
    this.userDataUseCaseProvider = userDataUseCaseProvider;
  }

  @Override
  public WhiteboardViewModel get() {
    // Arguments evaluate left to right, so the timer-updates provider is queried first and the
    // user provider last. If any provider throws, those after it are not queried and no view model
    // is returned. Nothing is cached, so each call builds a new WhiteboardViewModel, though the
    // dependencies it receives may be shared if their bindings are scoped.
    return newInstance(getTimerUpdatesUseCaseProvider.get(), getSessionCountDownTimeUseCaseProvider.get(), sessionPlayReducerProvider.get(), micToggleReducerProvider.get(), studentOnlineStatusReducerProvider.get(), studentReceivedActionsReducerProvider.get(), sendStudentActionReducerProvider.get(), saveSessionTimeUseCaseProvider.get(), sendAppStatusUseCaseProvider.get(), observeOnOfflineStudentsProvider.get(), logUserDataUseCaseProvider.get(), getSessionInfoUseCaseProvider.get(), userDataUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same thirteen providers in the same order and
   * resolving none of them.
   */
  public static WhiteboardViewModel_Factory create(Provider<GetTimerUpdatesUseCase> getTimerUpdatesUseCaseProvider,
      Provider<GetSessionCountDownTimeUseCase> getSessionCountDownTimeUseCaseProvider,
      Provider<SessionPlayReducer> sessionPlayReducerProvider,
      Provider<MicToggleReducer> micToggleReducerProvider,
      Provider<StudentOnlineStatusReducer> studentOnlineStatusReducerProvider,
      Provider<StudentReceivedActionsReducer> studentReceivedActionsReducerProvider,
      Provider<SendStudentActionReducer> sendStudentActionReducerProvider,
      Provider<SaveSessionTimeUseCase> saveSessionTimeUseCaseProvider,
      Provider<SendAppStatusUseCase> sendAppStatusUseCaseProvider,
      Provider<ObserveOnOfflineStudents> observeOnOfflineStudentsProvider,
      Provider<LogUserDataUseCase> logUserDataUseCaseProvider,
      Provider<GetSessionInfoUseCase> getSessionInfoUseCaseProvider,
      Provider<GetUserUseCase> userDataUseCaseProvider) {
    return new WhiteboardViewModel_Factory(getTimerUpdatesUseCaseProvider, getSessionCountDownTimeUseCaseProvider, sessionPlayReducerProvider, micToggleReducerProvider, studentOnlineStatusReducerProvider, studentReceivedActionsReducerProvider, sendStudentActionReducerProvider, saveSessionTimeUseCaseProvider, sendAppStatusUseCaseProvider, observeOnOfflineStudentsProvider, logUserDataUseCaseProvider, getSessionInfoUseCaseProvider, userDataUseCaseProvider);
  }

  /**
   * Builds the view model from dependencies already in hand, bypassing the providers. get() calls
   * this too, so the mapping of arguments to the WhiteboardViewModel constructor lives in this one
   * place.
   */
  public static WhiteboardViewModel newInstance(GetTimerUpdatesUseCase getTimerUpdatesUseCase,
      GetSessionCountDownTimeUseCase getSessionCountDownTimeUseCase,
      SessionPlayReducer sessionPlayReducer,
      MicToggleReducer micToggleReducer,
      StudentOnlineStatusReducer studentOnlineStatusReducer,
      StudentReceivedActionsReducer studentReceivedActionsReducer,
      SendStudentActionReducer sendStudentActionReducer,
      SaveSessionTimeUseCase saveSessionTimeUseCase,
      SendAppStatusUseCase sendAppStatusUseCase,
      ObserveOnOfflineStudents observeOnOfflineStudents,
      LogUserDataUseCase logUserDataUseCase,
      GetSessionInfoUseCase getSessionInfoUseCase,
      GetUserUseCase userDataUseCase) {
    return new WhiteboardViewModel(getTimerUpdatesUseCase, getSessionCountDownTimeUseCase, sessionPlayReducer, micToggleReducer, studentOnlineStatusReducer, studentReceivedActionsReducer, sendStudentActionReducer, saveSessionTimeUseCase, sendAppStatusUseCase, observeOnOfflineStudents, logUserDataUseCase, getSessionInfoUseCase, userDataUseCase);
  }
}

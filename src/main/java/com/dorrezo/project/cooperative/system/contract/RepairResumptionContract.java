/*
 * Absence and attendance statistics contract built on abstract presenter classes rather than
 * interfaces. Each presenter extends PresenterExt, parameterised with the view interface it
 * drives. The presenters carry only their query arguments, such as project id, period and status.
 * No Model interface is declared here.
 */
package com.dorrezo.project.cooperative.system.contract;

import com.dorrezo.project.cooperative.system.http.HttpResult;
import com.dorrezo.project.cooperative.system.model.resumption.MyExamine;
import com.dorrezo.project.cooperative.system.model.resumption.Participant;
import com.dorrezo.project.cooperative.system.model.resumption.Statistics;

import java.util.List;

public class RepairResumptionContract {

    public interface View{
        void setParticipants(List<Participant> participants);
    }

    /**
     * MySubmittedAbsenceView extends View, so a MySubmittedAbsencePresenter view must also implement setParticipants.
     */
    public interface MySubmittedAbsenceView extends View{
        void mySubmitAbsence(List<Statistics> statistics);
    }

    /**
     * AbsenceStatisticsView does not extend View. It has its own onShowToast for messages.
     */
    public interface AbsenceStatisticsView{
        void onShowToast(String msg);
        void setStatistics(List<Statistics> statistics);
        /**
         * Receives the whole HttpResult rather than an unwrapped list, so the view handles the
         * response wrapper itself.
         */
        void setMyExamine(HttpResult<List<MyExamine>> result);
        void setDate(Participant.DateTime dateTime);
    }

    /**
     * Bound to MySubmittedAbsenceView, so an implementation can reach both mySubmitAbsence and
     * setParticipants.
     */
    public static abstract class MySubmittedAbsencePresenter extends PresenterExt<MySubmittedAbsenceView>{
        public abstract void getMySubmitAbsence(int status);
    }

    public static abstract class AbsenceStatisticsPresenter extends  PresenterExt<AbsenceStatisticsView>{
        /**
         * projectId is a boxed Long, and the period is passed as a Participant.DateTime.
         */
        public abstract void getStatistics(Long projectId,Participant.DateTime year, int projectType);
        public abstract void getAllAbsence(Integer status,Long projectId, Participant.DateTime year, int projectType);
        public abstract void myAuditAbsence(Long projectId, Participant.DateTime year, int projectType);
        public abstract void myExamine(Long projectId,Participant.DateTime year, int projectType);
        public abstract void getAttendanceWeek(String attendanceId);
    }

    public static abstract class Presenter extends PresenterExt<View>{
        /**
         * Takes no arguments, so whatever fills setParticipants is decided inside the
         * implementation.
         */
        public abstract void init();
    }

}

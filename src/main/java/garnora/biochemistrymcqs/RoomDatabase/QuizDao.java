/*
 * Declares the Room queries over two tables: questionsRoom, which holds the question bank, and
 * startquiz, which holds the questions of a running quiz or test with the user's choice and an
 * answer status. Callers pass every status as a plain string, and CertificateActivity uses
 * "correct", "incorrect" and "skip". Row sets are told apart by quizType and, for some calls, by
 * quizCategory. Updates target one row by quizId or rename one status to another. Deletes clear
 * every row of a type, or of a type and category.
 */
package garnora.biochemistrymcqs.RoomDatabase;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Room generates the implementation, and each method runs its SQL on the thread that calls it.
 */
@Dao
public interface QuizDao {

    /**
     * Uses Room's default conflict strategy, so inserting a row whose primary key already exists
     * fails instead of replacing it.
     */
    @Insert
    void insertQuestion(QuestionsRoom question);

    /**
     * Runs the same query as checkQuestionsForTakeTest, returning the whole question bank
     * unfiltered.
     */
    @Query("SELECT * From questionsRoom")
    List<QuestionsRoom> getAllQuestion();
    /**
     * Returns the 50 rows with the highest questionId, newest first; if there are fewer than 50
     * rows, it returns all of them.
     */
    @Query("SELECT * From questionsRoom order by questionId DESC limit 50")
    List<QuestionsRoom> getAllQuestions();

    //Select All Question
    @Query("SELECT * From questionsRoom")
    List<QuestionsRoom> checkQuestionsForTakeTest();
    /**
     * Empties questionsRoom of every category and type.
     */
    @Query("Delete From questionsRoom")
    void deleteAllQuestion();
    @Query("Delete From questionsRoom where quizCategory=:quizCategory")
    void deleteQuestionByCategory(String quizCategory);

    //Select All Quizzes and insert UserOption
    @Insert
    void insertTakeTestQuestion(StartQuiz questions);
    /**
     * Sets both the chosen option and the status on the single row with this quizId; an unknown id
     * updates no rows.
     */
    @Query("Update startquiz set userOption=:userSelection,answer_status=:optionStatus where quizId=:questionId")
    void userSelectedOptionTakeTest(int questionId,String userSelection,String optionStatus);
    /**
     * Changes only the status, so any option chosen earlier stays in userOption.
     */
    @Query("Update startquiz set answer_status=:optionStatus where quizId=:questionId")
    void skipQuestionTakeTest(int questionId,String optionStatus);
    @Query("Select * From startquiz where quizType=:quizType order by quizId")
    List<StartQuiz> getQuestionsTakeTest(String quizType);
    /**
     * CertificateActivity calls this once per status to count correct, incorrect and skipped
     * answers.
     */
    @Query("Select * From startquiz where answer_status=:status And quizType=:quizType")
    List<StartQuiz> checkCorrectOptionTakeTest(String status, String quizType);
    /**
     * Deletes every startquiz row of this type, whatever its category.
     */
    @Query("Delete from startquiz where quizType=:quizType")
    void leaveTakeTest(String quizType);


    //Start Quiz
    @Insert
    void insertQuizQuestion(StartQuiz questions);
    /**
     * Same filter as getSkippedQuestions; the status to match is the first argument.
     */
    @Query("Select * From startquiz where  answer_status=:action And quizType=:qType")
    List<StartQuiz> getSkippedQuestionsBySubject(String action,String qType);
    /**
     * Renames a status across a type: every row whose status equals the second argument takes the
     * first. For example, a call with ("x", "y", t) turns every "y" row of type t into "x".
     */
    @Query("Update startquiz set answer_status=:action where answer_status=:skip And quizType=:qType")
    void activeToSkipQuestionBySubject(String action,String skip,String qType);
    /**
     * Same statement as userSelectedOptionTakeTest, keyed by quizId alone.
     */
    @Query("Update startquiz set userOption=:userSelection,answer_status=:action where quizId=:questionId")
    void userSelectedOption(int questionId,String userSelection,String action);
    /**
     * Same statement as skipQuestionTakeTest.
     */
    @Query("Update startquiz set answer_status=:optionStatus where quizId=:questionId")
    void skipQuestion(int questionId,String optionStatus);

    /**
     * Type comes before category here, while getQuizQuestions takes them in the opposite order for
     * the same rows.
     */
    @Query("Select * From startquiz where quizType=:qType And quizCategory=:category order by quizId")
    List<StartQuiz> getQuestionsByCategory(String qType, String category);
    /**
     * Arguments are type, category and then status, which differs from their order in the SQL.
     */
    @Query("Select * From startquiz where quizCategory=:quizCategory And answer_status=:answerStatus And quizType=:qType")
    List<StartQuiz> getSkippedQuestionsByCategory(String qType,String quizCategory,String answerStatus);

    /**
     * Arguments are status, type and then category.
     */
    @Query("Select * From startquiz where answer_status=:status And quizCategory=:quizCategory And quizType=:quizType")
    List<StartQuiz> checkCorrectOptionByCategory(String status, String quizType,String quizCategory);
    /**
     * Arguments are type, the new status, the status to match and then category; rows of other
     * categories keep their status.
     */
    @Query("Update startquiz set answer_status=:answerStatus where answer_status=:currentStatus And quizCategory=:quizCategory And quizType=:quizType")
    void activeToSkipQuestionByCategory(String quizType,String answerStatus,String currentStatus, String quizCategory);

    /**
     * Runs the same delete as leaveQuiz but takes type before category.
     */
    @Query("Delete from startquiz where quizType=:quizType And quizCategory=:quizCategory")
    void leaveByCategory(String quizType,String quizCategory);
    /**
     * Sets vistStatus to 'yes' on the questionsRoom rows of this quizType and category.
     */
    @Query("Update  questionsRoom set vistStatus='yes' where quizType=:quizType And quizCategory=:quizCategory")
    void practiceQuizDone(String quizType,String quizCategory);


    //Start Quiz
    @Query("Select * From startquiz where quizCategory=:category And quizType=:qType order by quizId")
    List<StartQuiz> getQuizQuestions(String category, String qType);
    /**
     * Matches on status and type only, so rows of every category are returned.
     */
    @Query("Select * From startquiz where answer_status=:action And quizType=:qType")
    List<StartQuiz> getSkippedQuestions(String action,String qType);
    /**
     * Runs the same query as checkCorrectOptionByCategory with the same argument order.
     */
    @Query("Select * From startquiz where answer_status=:action And quizCategory=:quizCategory And quizType=:quizType")
    List<StartQuiz> checkCorrectOption(String action,String quizType,String quizCategory);
    /**
     * The second argument is the new status and the third is the status being replaced; this order
     * is reversed from activeToSkipQuestionBySubject.
     */
    @Query("Update startquiz set answer_status=:skip where answer_status=:action And quizCategory=:quizCategory And quizType=:quizType")
    void activeToSkipQuestion(String quizType,String skip,String action,String quizCategory);
    /**
     * Takes category before type, the reverse of leaveByCategory, although the SQL is the same.
     */
    @Query("Delete from startquiz where quizType=:quizType And quizCategory=:quizCategory")
    void leaveQuiz(String quizCategory,String quizType);

    //Question Room
    @Query("Select * from questionsRoom where quizCategory=:quizCategory")
    List<QuestionsRoom> checkQuestionByCategory(String quizCategory);
    /**
     * Same query as checkQuestionByCategory.
     */
    @Query("Select * from questionsRoom where quizCategory=:quizCategory")
    List<QuestionsRoom> getQuestionByCategory(String quizCategory);

    /**
     * Pairs with practiceQuizDone, which sets vistStatus to 'yes'; passing 'yes' here lists the
     * visited rows of a type.
     */
    @Query("Select * From questionsRoom where vistStatus=:vs And quizType=:quizType")
    List<QuestionsRoom> getQuizDone(String vs,String quizType);
}

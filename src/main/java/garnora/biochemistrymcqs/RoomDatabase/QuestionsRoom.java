/*
 * Holds one question as a Room row: public fields that Room maps to columns, a constructor used
 * for inserts, and getters that QuizActivity reads when it copies a question into a StartQuiz test
 * row.
 */
package garnora.biochemistrymcqs.RoomDatabase;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity for one question of the bank, copied from the string-array resources. The table
 * name is questionsRoom, as the queries in QuizDao name it.
 */
@Entity(tableName = "questionsRoom")
public class QuestionsRoom {

    /**
     * With autoGenerate, an id of 0 is treated as unset, so Room assigns the next id on insert.
     */
    public @PrimaryKey(autoGenerate = true)
    int questionId;
    public String questionDesc;
    public String questionOptionA;
    public String questionOptionB;
    public String questionOptionC;
    public String questionOptionD;
    /**
     * QuizActivity compares this value, after it is copied into a test row, with the letter the
     * user picked, so it must hold exactly one of A, B, C or D for any pick to count as correct.
     */
    public String correctOption;
    /**
     * Stored in column quizCategory, which the category queries filter on.
     */
    @ColumnInfo(name = "quizCategory")
    public String questionCategory;
    /**
     * Stored as given and not exposed by any getter here.
     */
    public String vistStatus;
    /**
     * Not set by the constructor; QuizDao.practiceQuizDone filters on it.
     */
    public String quizType;

    /**
     * Callers pass 0 as questionId so Room generates it.
     */
    public QuestionsRoom(int questionId, String questionDesc, String questionOptionA,
                         String questionOptionB, String questionOptionC, String questionOptionD,
                         String correctOption, String questionCategory, String vistStatus) {
        this.questionId = questionId;
        this.questionDesc = questionDesc;
        this.questionOptionA = questionOptionA;
        this.questionOptionB = questionOptionB;
        this.questionOptionC = questionOptionC;
        this.questionOptionD = questionOptionD;
        this.correctOption = correctOption;
        this.questionCategory = questionCategory;
        this.vistStatus = vistStatus;
    }

    public String getQuestionDesc() {
        return questionDesc;
    }

    public String getQuestionOptionA() {
        return questionOptionA;
    }

    public String getQuestionOptionB() {
        return questionOptionB;
    }

    public String getQuestionOptionC() {
        return questionOptionC;
    }

    public String getQuestionOptionD() {
        return questionOptionD;
    }

    public String getCorrectOption() {
        return correctOption;
    }

    /**
     * QuizActivity copies this value into each test row, so a test built from one category keeps
     * that category on every row.
     */
    public String getQuestionCategory() {
        return questionCategory;
    }
}

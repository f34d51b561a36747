/*
 * Room entity for the startquiz table. Each row is one question copied into a running quiz or
 * test, with its options, correct option, category and quizType, plus the user's selected option
 * and an answer status. QuizDao filters these rows by quizType and category, updates userOption
 * and answer_status by quizId, and deletes them when a quiz is left or scored. The table takes its
 * name from the class, and QuizDao's lowercase startquiz matches it because SQLite table names are
 * case-insensitive.
 */
package garnora.biochemistrymcqs.RoomDatabase;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class StartQuiz {

    /**
     * With autoGenerate, an insert carrying quizId 0 gets the next id from the database, so ids
     * rise in insertion order; QuizDao's "order by quizId" queries rely on that.
     */
    public @PrimaryKey(autoGenerate = true)
    int quizId;
    public String quizQuestion;
    public String quizOptionA;
    public String quizOptionB;
    public String quizOptionC;
    public String quizOptionD;
    public String quizCorrectOption;
    public String quizCategory;
    /**
     * Mapped to the column userOption, which is the name QuizDao's SQL uses; the Java field name
     * never appears in a query.
     */
    @ColumnInfo(name = "userOption")
    public String quizUserSelectedOption;
    /**
     * Mapped to answer_status as free text; CertificateActivity counts rows whose value is
     * "correct", "incorrect" or "skip".
     */
    @ColumnInfo(name = "answer_status")
    public String answerStatus;
    /**
     * Keeps separate row sets apart, so deleting one type leaves the rows of other types in place.
     */
    public String quizType;

    /**
     * Room uses this constructor when reading rows, matching each parameter to the field of the
     * same name, so renaming a parameter or field breaks that mapping.
     */
    public StartQuiz(int quizId, String quizQuestion, String quizOptionA,
                     String quizOptionB, String quizOptionC, String quizOptionD,
                     String quizCorrectOption, String quizCategory, String quizUserSelectedOption,
                     String answerStatus, String quizType) {
        this.quizId = quizId;
        this.quizQuestion = quizQuestion;
        this.quizOptionA = quizOptionA;
        this.quizOptionB = quizOptionB;
        this.quizOptionC = quizOptionC;
        this.quizOptionD = quizOptionD;
        this.quizCorrectOption = quizCorrectOption;
        this.quizCategory = quizCategory;
        this.quizUserSelectedOption = quizUserSelectedOption;
        this.answerStatus = answerStatus;
        this.quizType = quizType;
    }

    public int getQuizId() {
        return quizId;
    }

    public void setQuizId(int quizId) {
        this.quizId = quizId;
    }

    public String getQuizQuestion() {
        return quizQuestion;
    }

    public void setQuizQuestion(String quizQuestion) {
        this.quizQuestion = quizQuestion;
    }

    public String getQuizOptionA() {
        return quizOptionA;
    }

    public void setQuizOptionA(String quizOptionA) {
        this.quizOptionA = quizOptionA;
    }

    public String getQuizOptionB() {
        return quizOptionB;
    }

    public void setQuizOptionB(String quizOptionB) {
        this.quizOptionB = quizOptionB;
    }

    public String getQuizOptionC() {
        return quizOptionC;
    }

    public void setQuizOptionC(String quizOptionC) {
        this.quizOptionC = quizOptionC;
    }

    public String getQuizOptionD() {
        return quizOptionD;
    }

    public void setQuizOptionD(String quizOptionD) {
        this.quizOptionD = quizOptionD;
    }

    public String getQuizCorrectOption() {
        return quizCorrectOption;
    }

    public void setQuizCorrectOption(String quizCorrectOption) {
        this.quizCorrectOption = quizCorrectOption;
    }

    public String getQuizCategory() {
        return quizCategory;
    }

    public void setQuizCategory(String quizCategory) {
        this.quizCategory = quizCategory;
    }

    public String getQuizUserSelectedOption() {
        return quizUserSelectedOption;
    }

    public void setQuizUserSelectedOption(String quizUserSelectedOption) {
        this.quizUserSelectedOption = quizUserSelectedOption;
    }

    public String getAnswerStatus() {
        return answerStatus;
    }

    public void setAnswerStatus(String answerStatus) {
        this.answerStatus = answerStatus;
    }

    public String getQuizType() {
        return quizType;
    }

    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }
}

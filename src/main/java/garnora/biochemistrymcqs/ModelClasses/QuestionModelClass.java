/*
 * Holds one multiple-choice question as mutable fields: its id, category, question text, four
 * option texts and the correct option, each with a getter and setter. CategoryActivity builds one
 * instance per entry of its parallel string-array resources and hands the list to AdapterCategory.
 */
package garnora.biochemistrymcqs.ModelClasses;

public class QuestionModelClass {
    /**
     * CategoryActivity sets this to the array index plus one, so the first question in the
     * resources has id 1.
     */
    int questionId;
    String strQuesCategory;
    String strQuestion;
    String strOptionA;
    String strOptionB;
    String strOptionC;
    String strOptionD;
    /**
     * Stored exactly as the correctOption resource gives it; nothing here checks it against the
     * four option fields.
     */
    String strCorrectOption;

    /**
     * Copies each argument into the field of the same position with no checks, so null or empty
     * strings are kept as they are.
     */
    public QuestionModelClass(int questionId, String strQuesCategory, String strQuestion,
                              String strOptionA, String strOptionB, String strOptionC,
                              String strOptionD, String strCorrectOption) {
        this.questionId = questionId;
        this.strQuesCategory = strQuesCategory;
        this.strQuestion = strQuestion;
        this.strOptionA = strOptionA;
        this.strOptionB = strOptionB;
        this.strOptionC = strOptionC;
        this.strOptionD = strOptionD;
        this.strCorrectOption = strCorrectOption;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getStrQuesCategory() {
        return strQuesCategory;
    }

    public void setStrQuesCategory(String strQuesCategory) {
        this.strQuesCategory = strQuesCategory;
    }

    public String getStrQuestion() {
        return strQuestion;
    }

    public void setStrQuestion(String strQuestion) {
        this.strQuestion = strQuestion;
    }

    public String getStrOptionA() {
        return strOptionA;
    }

    public void setStrOptionA(String strOptionA) {
        this.strOptionA = strOptionA;
    }

    public String getStrOptionB() {
        return strOptionB;
    }

    public void setStrOptionB(String strOptionB) {
        this.strOptionB = strOptionB;
    }

    public String getStrOptionC() {
        return strOptionC;
    }

    public void setStrOptionC(String strOptionC) {
        this.strOptionC = strOptionC;
    }

    public String getStrOptionD() {
        return strOptionD;
    }

    public void setStrOptionD(String strOptionD) {
        this.strOptionD = strOptionD;
    }

    public String getStrCorrectOption() {
        return strCorrectOption;
    }

    public void setStrCorrectOption(String strCorrectOption) {
        this.strCorrectOption = strCorrectOption;
    }
}

/*
 * Declares the Room database over the QuestionsRoom and StartQuiz tables at schema version 1, and
 * exposes QuizDao for both.
 */
package garnora.biochemistrymcqs.RoomDatabase;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {QuestionsRoom.class, StartQuiz.class},version = 1,exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract QuizDao quizDao();
}

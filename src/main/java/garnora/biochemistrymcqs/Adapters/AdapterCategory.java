/*
 * Shows quiz categories as rows, each with an image, a name and how many entries in the
 * questionCategory string array carry that name. Tapping a row rebuilds that category's rows in a
 * Room database from the parallel resource arrays. If practice rows already exist for the
 * category, a dialog offers to resume or restart; otherwise it moves straight on. Before
 * PracticeActivity opens, checkAds may show the interstitial ad held in Constents, using the
 * shared adsCount counter, and the screen opens only after the ad closes or fails. The `category`
 * field is shared state that the bind, the tap and every later step read.
 */
package garnora.biochemistrymcqs.Adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import garnora.biochemistrymcqs.Constents;
import garnora.biochemistrymcqs.ModelClasses.CategoryModelClass;
import garnora.biochemistrymcqs.ModelClasses.QuestionModelClass;
import garnora.biochemistrymcqs.R;
import garnora.biochemistrymcqs.RoomDatabase.AppDatabase;
import garnora.biochemistrymcqs.RoomDatabase.QuestionsRoom;
import garnora.biochemistrymcqs.RoomDatabase.QuizDao;
import garnora.biochemistrymcqs.RoomDatabase.StartQuiz;
import garnora.biochemistrymcqs.activities.PracticeActivity;

import java.util.ArrayList;
import java.util.List;

public class AdapterCategory extends RecyclerView.Adapter<AdapterCategory.viewHolder> {
    Context context;
    List<CategoryModelClass> categoryList;
    List<QuestionModelClass> allQuestionList;
    /**
     * Type key passed to getQuizQuestions and leaveQuiz, and compared in the Continue handler;
     * only this type leads anywhere on Continue.
     */
    String strPractice = "practice";
    /**
     * Last category name written by onBindViewHolder or by a row tap, not a per-row value.
     * checkQuestions, getQuestions, the dialog buttons and getToNext read this one field rather
     * than a parameter.
     */
    String category;

    public AdapterCategory(Context context, List<CategoryModelClass> categoryList, List<QuestionModelClass> allQuestionList) {
        this.context = context;
        this.categoryList = categoryList;
        this.allQuestionList = allQuestionList;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout_category, parent, false);
        return new viewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        // Glide loads whatever getCategoryImage returns into the row's ImageView.
        Glide.with(context).load(categoryList.get(position).getCategoryImage()).into(holder.imageView);
        holder.tvSubCategory.setText(categoryList.get(position).getCategoryName());
        // Must be set before checkQuestions, which matches against the field rather than taking
        // the name as an argument.
        category = categoryList.get(position).getCategoryName();
        String totalQuestions = checkQuestions();

        holder.tvTotalQuestion.setText(totalQuestions);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set again on tap because binding other rows since then has overwritten the
                // field. `position` is the index captured when this row was bound.
                category = categoryList.get(position).getCategoryName();
                getQuestions();

            }
        });
    }

    private void getQuestions() {
        final String[] questions = context.getResources().getStringArray(R.array.questions);
        final String[] optionA = context.getResources().getStringArray(R.array.optionA);
        final String[] optionB = context.getResources().getStringArray(R.array.optionB);
        final String[] optionC = context.getResources().getStringArray(R.array.optionC);
        final String[] optionD = context.getResources().getStringArray(R.array.optionD);
        final String[] correctOption = context.getResources().getStringArray(R.array.correctOption);
        // questionCategory[a] is each question's tag. All seven arrays are indexed in parallel by
        // the same a.
        final String[] questionCategory = context.getResources().getStringArray(R.array.questionCategory);

        // The loop below indexes all seven arrays up to this length. Any array shorter than
        // `questions` throws ArrayIndexOutOfBoundsException.
        final int lengthQuestions = questions.length;

        ///Reload this category's questions from the resources into the database
        QuestionsRoom questionsModel;
        // A fresh database handle is built on every tap, and main-thread queries are allowed, so
        // all of this runs on the UI thread. fallbackToDestructiveMigration lets Room drop and
        // recreate the tables when the schema version changes.
        final AppDatabase dataBase = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "db_quiz_app")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
        final QuizDao quizDao = dataBase.quizDao();
        List<QuestionsRoom> questionsDataList = quizDao.getQuestionByCategory(this.category);
        // Clearing old rows first keeps repeated taps from inserting the same questions twice.
        if (questionsDataList.size() > 0) {
            quizDao.deleteQuestionByCategory(this.category);
        }
        for (int a = 0; a < lengthQuestions; a++) {
            if (this.category.equals(questionCategory[a])) {
                // Every reloaded question starts with status "Pending".
                questionsModel = new QuestionsRoom(0, questions[a], optionA[a], optionB[a],
                        optionC[a], optionD[a], correctOption[a], questionCategory[a], "Pending");
                quizDao.insertQuestion(questionsModel);
            }
        }

        ///If a practice session already exists, offer to resume or restart it
        List<StartQuiz> startQuizList = quizDao.getQuizQuestions(this.category, strPractice);
        // Closed before any dialog or navigation; the Restart handler opens its own handle.
        dataBase.close();
        if (startQuizList.size() > 0) {
            // solvedQuestion becomes one past the last index whose status is not "active", not a
            // count. For statuses [x, active, x, active] it is 3; if all are "active", it stays 0.
            int solvedQuestion = 0;
            for (int k = 0; k < startQuizList.size(); k++) {
                // A null answer status would throw here.
                if (!startQuizList.get(k).getAnswerStatus().equals("active")) {
                    solvedQuestion = k + 1;
                }
            }
            methodQuizAllert(strPractice, solvedQuestion);
        } else {
            // "Inactive" tells PracticeActivity to start fresh rather than resume.
            checkAds("Inactive");
        }
    }

    /**
     * Counts the tags equal to `category` and returns the count as text. For example, three
     * matching entries give "3", and no matches give "0".
     */
    private String checkQuestions() {
        String[] questionCategory = context.getResources().getStringArray(R.array.questionCategory);
        List<String> list = new ArrayList<>();
        for (int a = 0; a < questionCategory.length; a++) {
            if (this.category.equals(questionCategory[a])) {
                list.add(questionCategory[a]);
            }
        }
        return String.valueOf(list.size());
    }

    /**
     * Builds a full-width dialog with a transparent background. show() runs before findViewById,
     * so the content view is in place when the views are looked up. The close icon only dismisses
     * the dialog.
     */
    private void methodQuizAllert(String strType, int solvedQuestion) {
        Dialog d = new Dialog(context);
        d.setContentView(R.layout.layout_allert_quiz_status);
        d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.show();
        TextView tvQuizstatus = d.findViewById(R.id.tv_quiz_status_popup);
        TextView btn_leave = d.findViewById(R.id.btn_leave_quiz_status_allert);
        TextView btn_continue = d.findViewById(R.id.btn_continue_quiz_status_allert);
        // solvedQuestion is the index-based value computed in getQuestions, shown as is.
        tvQuizstatus.setText("You have done already " + solvedQuestion + " Questions if you want resume, then click Resume otherwise click on Restart");
        ImageView imgClose = d.findViewById(R.id.img_close_popup);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.cancel();
            }
        });
        // Restart: leaveQuiz clears the saved session for this category and type, then goToQuiz
        // continues with "Inactive".
        btn_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.cancel();
                AppDatabase appDatabase = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "db_quiz_app")
                        .allowMainThreadQueries()
                        .build();
                QuizDao quizDao = appDatabase.quizDao();
                quizDao.leaveQuiz(category, strType);
                appDatabase.close();
                d.cancel();
                goToQuiz("Inactive");
            }
        });
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.cancel();
                // Only the practice type proceeds, with "Active" so the saved session is resumed;
                // any other type just closes the dialog.
                if (strType.equals(strPractice)) {
                    checkAds("Active");
                }
            }
        });


    }

    /**
     * When Constents.internetAvailable is false, the ad logic is skipped and the screen opens
     * directly.
     */
    private void goToQuiz(String status) {
        if (Constents.internetAvailable) {
            checkAds(status);
        } else {
            getToNext(status);
        }
    }

    /**
     * An ad is shown only when one is loaded and adsCount is 0. Otherwise the counter climbs to
     * adsClick and then wraps to 0, and navigation happens immediately. With adsClick = 2: the
     * first tap shows an ad and the dismissal sets the count to 1. The second tap raises it to 2,
     * the third resets it to 0, and the fourth shows an ad again.
     */
    private void checkAds(final String status) {
        if (Constents.orignalInterstitialAd != null) {
            if (Constents.adsCount == 0) {
                // The cast requires this adapter to be built with an Activity context.
                Constents.orignalInterstitialAd.show((Activity) context);
                Constents.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        Constents.adsCount += 1;
                        Constents.orignalInterstitialAd = null;
                        // Flag set for code outside this file that reads
                        // Constents.adsRequestPermission.
                        Constents.adsRequestPermission = true;
                        // Navigation waits for the ad to close, so the practice screen opens
                        // behind nothing.
                        getToNext(status);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // A failed ad is dropped and the tap goes on, as after a dismissal.
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // Dropping the shared reference once the ad is on screen keeps a later tap
                        // from trying to show the same ad again.
                        Constents.orignalInterstitialAd = null;
                    }
                });


            } else {
                if (Constents.adsCount == Constents.adsClick) {
                    Constents.adsCount = 0;
                } else {
                    Constents.adsCount += 1;
                }

                // When no ad is shown, this tap still advances the counter toward adsClick.
                getToNext(status);

            }
        } else {
            getToNext(status);
        }
    }

    /**
     * PracticeActivity receives the status ("Active" or "Inactive") and the current value of
     * `category` as extras.
     */
    private void getToNext(String status) {
        Intent intent = new Intent(context, PracticeActivity.class).putExtra("status", status)
                .putExtra("category", category);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Holds the image, name and count views found once in custom_layout_category, so binding does
     * not look them up again.
     */
    public class viewHolder extends RecyclerView.ViewHolder {
        TextView tvSubCategory, tvTotalQuestion;
        ImageView imageView;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.subcategory_img);
            tvSubCategory = itemView.findViewById(R.id.tv_subcategory_name);
            tvTotalQuestion = itemView.findViewById(R.id.tv_total_question);
        }
    }
}

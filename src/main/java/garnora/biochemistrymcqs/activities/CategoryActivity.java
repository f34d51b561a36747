/*
 * Shows the category list. onCreate hides the action bar, wires the back button and loads a banner
 * ad, then calls readAllQuestions. readAllQuestions builds every question from parallel
 * string-array resources and then calls readCategory. readCategory builds one item per category
 * name and passes both lists to AdapterCategory. Because of this order, the question list is
 * already full when the adapter receives it.
 */
package garnora.biochemistrymcqs.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import garnora.biochemistrymcqs.Adapters.AdapterCategory;
import garnora.biochemistrymcqs.ModelClasses.CategoryModelClass;
import garnora.biochemistrymcqs.ModelClasses.QuestionModelClass;
import garnora.biochemistrymcqs.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    ImageView btnBack;
    AdapterCategory adapterCategory;
    /**
     * Shared between the two read methods and cleared before each fill, so running
     * readAllQuestions again does not duplicate entries.
     */
    List<QuestionModelClass> questionModelClassList=new ArrayList<>();
    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        // The check avoids a NullPointerException when the theme provides no action bar.
        if(getSupportActionBar()!=null)
            getSupportActionBar().hide();
        recyclerView=findViewById(R.id.rcy_category);
        btnBack=findViewById(R.id.btn_back_press);
        // Behaves like the system back key, which closes this screen.
        btnBack.setOnClickListener(view -> onBackPressed());
        adView=findViewById(R.id.category_banner_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        //Call Read All Questions
        readAllQuestions();
    }

    /**
     * Reads the arrays in parallel by index i, with the count taken from the questions array. Any
     * other array shorter than that throws ArrayIndexOutOfBoundsException, and extra entries in a
     * longer array are ignored.
     */
    private void readAllQuestions() {
        //All Questions Variables
        String[]strQuestion=getResources().getStringArray(R.array.questions);
        String[]strOptionA=getResources().getStringArray(R.array.optionA);
        String[]strOptionB=getResources().getStringArray(R.array.optionB);
        String[]strOptionC=getResources().getStringArray(R.array.optionC);
        String[]strOptionD=getResources().getStringArray(R.array.optionD);
        String[]strCorrect=getResources().getStringArray(R.array.correctOption);
        String[]strCategory=getResources().getStringArray(R.array.questionCategory);

        //Questions Size
        int length=strQuestion.length;

        //Clear List
        questionModelClassList.clear();

        //Read All Questions
        for(int i=0;i<length;i++){
            // The id is the index plus one, so the question at index 9 gets id 10.
            questionModelClassList.add(new QuestionModelClass(i+1,strCategory[i],strQuestion[i],
                    strOptionA[i],strOptionB[i],strOptionC[i],strOptionD[i],strCorrect[i]));
        }

        //Call Read Category
        readCategory();
    }

    private void readCategory() {
        //Category variable
        String[]strCategory=getResources().getStringArray(R.array.categories);

        //Category Model Class list
        List<CategoryModelClass> categoryModelClasses=new ArrayList<>();

        //Get All Category
        for(int i=0;i<strCategory.length;i++){
            // Every category gets the same icon; only the name comes from the array.
            categoryModelClasses.add(new CategoryModelClass(strCategory[i],R.drawable.ic_biochemistry_black));
        }

        //Adapter Set in recycler view
        LinearLayoutManager layoutManager=new GridLayoutManager(this,1);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapterCategory=new AdapterCategory(this,categoryModelClasses,questionModelClassList);
        recyclerView.setAdapter(adapterCategory);
    }
}

package com.mellavo.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.mellavo.mghelpers.AssetLoader;
import com.mellavo.mghelpers.LevelInputHandler;
import com.mellavo.sneakman.SneakManGame;
import com.mellavo.ui.SimpleButton;

import java.util.List;

/**
 * 
 * Level Screen
 * 
 * This screen displays the level select buttons, twenty levels per world
 * 
 * Unlocked levels start the game screen for that level when clicked
 */


public class LevelScreen implements Screen {

	private InputMultiplexer multiplexer;  //to handle multiple inputs from the user
	private Stage stage;                   //container holding actor, rootElement of the UI components
	private Table levelTable;              //Table for List Organization

	private LevelInputHandler levelInputHandler;  //Input from the user

	private List<SimpleButton> levelSelectButtons; //List Of Buttons

	//Dimensions of screen
	float screenWidth = Gdx.graphics.getWidth();
	float screenHeight = Gdx.graphics.getHeight();


	//Setting game width

	float gameWidth = 480;
	/**
	 * The game world is 480 by 800 units. Both the camera and the touch scaling are based on these
	 * values.
	 */
	float gameHeight = 800;

	private OrthographicCamera cam;    //Camera for drawing
	private SpriteBatch batcher;       //Efficiently draws assets

	private SneakManGame game;           //Game    
	private TextureRegion background;
	private int worldNumber;          //Help in levels greater then 20

	public LevelScreen(SneakManGame game) {

		this.game= game;
		worldNumber=0;
		
		// Creating the camera with bounds
		cam = new OrthographicCamera();
		// The camera is y-down, so (0,0) is the top-left corner. The title at y=125 sits near the
		// top and the level range at y=725 sits near the bottom.
		cam.setToOrtho(true, gameWidth, gameHeight);

		batcher = new SpriteBatch();
		batcher.setProjectionMatrix(cam.combined);      //Setting up camera cam.combined (affine transformation(Scale,Rot,Trans) Matrix) and binding it

		stage = new Stage();

		initAssets();
		drawLevelButtons();
		
		
		//Setting up input handler 
		levelInputHandler = new LevelInputHandler(game, this, screenWidth / gameWidth, screenHeight / gameHeight);
		// The handler is set on its own first. show() later replaces it with a multiplexer.
		Gdx.input.setInputProcessor(levelInputHandler);
		levelSelectButtons=levelInputHandler.getLevelSelectButtons();

	}

	private void initAssets() {

		background = AssetLoader.background;

	}

	//Displays the level range of the current world and the title on the batcher
	public void drawLevelsFromTo(){

		// World 0 shows "1 - 20" and world 1 shows "21 - 40".
		int from = (worldNumber * 20) + 1;
		AssetLoader.whiteFont.draw(batcher, from + " - " + (from + 19), 180, 725);  // x=180 ,y=725 
		AssetLoader.whiteFont.draw(batcher, "Level Select", 140, 125);


	}

	//Drawing levels
	public void drawLevelButtons(){

		// Every call disposes the old Stage and builds a new one, so a multiplexer that still holds
		// the old stage stops reaching the new buttons. nextWorld and previousWorld rebuild it
		// through inputHandler.
		stage.dispose();
		stage=new Stage();

		float height = Gdx.graphics.getHeight();
		float width = Gdx.graphics.getWidth();

		levelTable = new Table(AssetLoader.skin);  //skin binding
		// The table is placed in stage pixels rather than game units, so it uses the raw screen
		// size: horizontally centred, at 45% of the height.
		levelTable.setPosition(width/2, 45*height / 100); //Table position
		stage.addActor(levelTable);                      //display table on stage

		int totalLevels= 20;  
		
		
		 TextButton level[]=new TextButton[totalLevels];

		for(int i=0;i<totalLevels;i++)
		{
			// For example, world 1 with i=0 gives level 21.
			final int buttonLevel=(worldNumber*20)+(i+1);     //Level number of this button
			TextButton button= new TextButton(""+ buttonLevel, AssetLoader.skin,"default");  //intialising button

			if((buttonLevel)>AssetLoader.getLevel())            //Levels not yet reached are shown locked in red
			{
				button.setText("X");
				button.setColor(Color.RED);
			}
			else{
				button.setColor(Color.GREEN);
			}

			level[i]=button;
			level[i].addListener(new ClickListener()      
			{   
				@Override 
				public void clicked(InputEvent event, float x, float y) {
					// The level is checked again at click time, so a locked button does nothing
					// even though it still receives clicks.
					if(buttonLevel<=AssetLoader.getLevel())
						game.setScreen(new GameScreen(game, buttonLevel));

				}  
			});

			
				// A new row starts every fourth button, so 20 buttons form 5 rows of 4.
				if(i%4==0)
				{
					levelTable.row();
				}
			 
				// Each button is 60 game units scaled to pixels on each axis. For example, a
				// 960-pixel-wide screen gives a width of 120.
				levelTable.add(button).size((width / gameWidth) * 60, (height/ gameHeight)* 60).pad(10);

			
				
		}

	}

	public void clearStage(){

		stage.clear();
	}

	@Override
	public void render(float delta) {
		
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);//Clears buffer and now the camera can start adding stuff

		batcher.begin();
		batcher.disableBlending();   //background is drawn without transparency
		batcher.draw(background, 0, 0, gameWidth, gameHeight); //background
		batcher.enableBlending();       //put back blending
		
		drawLevel(); //Draw the stage
		
		drawLevelSelectMenuUI(); //Draws the buttons
		
		drawLevelsFromTo(); //Draw level range and title
		
		batcher.end();


	}

	
	// Draws the stage with the level buttons
	private void drawLevel(){
		stage.draw();                             

	}

	// Draws the button (not stage, but the menu UI)
	private void drawLevelSelectMenuUI() {
		// Ending and restarting the batch flushes everything queued so far before the buttons are
		// drawn.
		batcher.end();
		batcher.begin();
		for (SimpleButton button : levelSelectButtons) {
			button.draw(batcher);                      	
		}

	}


	@Override
	public void resize(int width, int height) {

	}

	
	@Override
	public void show() {
		multiplexer=new InputMultiplexer();
		// The stage is added first, so the level buttons get touches before levelInputHandler
		// does.
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(levelInputHandler);
		Gdx.input.setInputProcessor(multiplexer);
		 //binding stage and level input handler to inputmultiplexer for button detection

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		batcher.dispose();
		stage.dispose();
	}
	
	//Registering buttons and Stage as new Inputs
	private void inputHandler(){
		
		// This uses the same order as show(). It is needed after drawLevelButtons replaces the
		// stage.
		multiplexer=new InputMultiplexer();
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(levelInputHandler);
		Gdx.input.setInputProcessor(multiplexer);
		
	}

	//Increment world
	public void nextWorld(){

		worldNumber++;
		drawLevelButtons();
		inputHandler();

	}

	
	//Decrement world
	public void previousWorld(){

		worldNumber--;
		drawLevelButtons();
		inputHandler();
	}

	public int getWorldNumber() {
		return worldNumber;
	}

	public void setWorldNumber(int worldNumber) {
		this.worldNumber = worldNumber;
	}

}
